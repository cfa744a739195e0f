/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Exception;

public class UserInterruptException extends GrifException {

  public UserInterruptException(String message) {
    super(message);
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Exception;

public class GrifException extends Exception {

  public GrifException(String message) {
    super(message);
  }
}

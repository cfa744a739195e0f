/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Exception;

public class DialogException extends Exception {

  public DialogException(String message) {
    super(message);
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Exception;

/**
 * A letal exception stops the host; a displayable one is shown to the user.
 */
public class GrifRuntimeException extends RuntimeException {

  private boolean _letal;
  private boolean _displayable;

  public GrifRuntimeException(String message) {
    super(message);
  }

  public GrifRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public void setLetal(boolean letal) {
    _letal = letal;
  }

  public void setDisplayable(boolean displayable) {
    _displayable = displayable;
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Bean;

/**
 * A stored password. This stand-in decodes nothing: it hands the stored text on unchanged.
 */
public class Password {

  private final String _password;

  private Password(String password) {
    _password = password;
  }

  public static Password fromStorage2(String stored) {
    return new Password(stored);
  }

  public String getPassword() {
    return _password;
  }
}

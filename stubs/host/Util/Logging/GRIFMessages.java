/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages collected for the user, one a line.
 */
public class GRIFMessages {

  private final List<String> _messages = new ArrayList<>();

  public void add(String message) {
    _messages.add(message);
  }

  public String getMessages() {
    return String.join("\n", _messages);
  }
}

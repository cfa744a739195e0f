/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The host's log, the logger "GRIF": its level is the system property grif.log.level, INFO by
 * default (CONFIG shows the plug-in's setup lines).
 */
public class Loggeur {

  public static final Level CONFIG = Level.CONFIG;

  private static final Logger LOGGER = Logger.getLogger("GRIF");

  static {
    Level level = Level.parse(System.getProperty("grif.log.level", "INFO"));
    ConsoleHandler handler = new ConsoleHandler();
    handler.setLevel(level);
    LOGGER.setLevel(level);
    LOGGER.setUseParentHandlers(false);
    LOGGER.addHandler(handler);
  }

  public static void log(Level level, String message) {
    LOGGER.log(level, message);
  }

  public static void log(Throwable e) {
    LOGGER.log(Level.SEVERE, e.toString(), e);
  }
}

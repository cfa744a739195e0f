/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Launcher;

import Util.Logging.GRIFMessages;

/**
 * The launcher's settings, as system properties: grif.monitoring.allowed (true by default) and
 * grif.monitoring.letal (false by default).
 */
public class GRIFSetup {

  private static final GRIFSetup __instance = new GRIFSetup();

  public static GRIFSetup getInstance() {
    return __instance;
  }

  /** Whether the monitoring plug-in may run; when not, says why in msgs. */
  public boolean withGRIFMonitoringPlugin(GRIFMessages msgs) {
    boolean allowed = Boolean.parseBoolean(System.getProperty("grif.monitoring.allowed", "true"));
    if (!allowed) {
      msgs.add("The monitoring plug-in is disabled by the launcher setup.");
    }
    return allowed;
  }

  public boolean isLetalGrifMonitoringException() {
    return Boolean.getBoolean("grif.monitoring.letal");
  }
}

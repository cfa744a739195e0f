/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Appl;

import java.util.Map;

/**
 * An application that shows the change log sent by the monitoring plug-in.
 */
public interface ApplWithGRIFMonitoringAccess {

  /** changeLogs: 0 the French HTML, 1 the English HTML. */
  void notifyUpdates(String lastDeployedVersion, Map<Integer, String> changeLogs);
}

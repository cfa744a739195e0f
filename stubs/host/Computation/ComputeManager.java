/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Computation;

import Bool.Computation.AlbiziaEngineManager;

public class ComputeManager {

  /** arnica and albiziaMarkov are the Albizia engine; any other id gets a plain engine. */
  public static EngineManager getEngine(String engineID) {
    if ("arnica".equals(engineID) || "albiziaMarkov".equals(engineID)) {
      return new AlbiziaEngineManager(engineID);
    }
    return new EngineManager(engineID);
  }
}

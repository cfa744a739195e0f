/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Computation;

import Computation.Case.CAParams;
import Computation.Case.DefaultCaseAnalysis;

/**
 * A computation engine: it creates cases holding its default options.
 */
public class EngineManager {

  protected final String _engineID;

  public EngineManager(String engineID) {
    _engineID = engineID;
  }

  public DefaultCaseAnalysis createEmptyCaseAnalysis(String name) {
    return new DefaultCaseAnalysis(name, _engineID, createDefaultParams());
  }

  /** The engine's default options: those of moca here, none for an unknown engine. */
  protected CAParams createDefaultParams() {
    CAParams params = new CAParams();
    if ("moca".equals(_engineID)) {
      params.setProperty("Moca", "ComputeType", "MonteCarlo");
      params.setProperty("Moca", "NbProc", "1");
      params.setProperty("Moca", "NbStories", "10000");
      params.setProperty("Moca", "ComputeTimes", "0;1000;8760");
    }
    return params;
  }
}

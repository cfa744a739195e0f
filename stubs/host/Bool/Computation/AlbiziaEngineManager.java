/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Bool.Computation;

import Computation.Case.CAParams;
import Computation.Case.DefaultCaseAnalysis;
import Computation.EngineManager;

import Util.Appl.Application;

import java.io.File;
import java.io.IOException;

/**
 * The Albizia engine: its cases are BDDDefaultCaseAnalysis, and its configuration is kept in a
 * properties file of the host's config folder.
 */
public class AlbiziaEngineManager extends EngineManager {

  public AlbiziaEngineManager(String engineID) {
    super(engineID);
  }

  public static File getAlbiMemoryFile(boolean create) throws IOException {
    File file = new File(Application.getConfigFolder(), "albizia.properties");
    if (create && !file.exists()) {
      file.getParentFile().mkdirs();
      file.createNewFile();
    }
    return file;
  }

  @Override
  public DefaultCaseAnalysis createEmptyCaseAnalysis(String name) {
    return new BDDDefaultCaseAnalysis(name, _engineID, createDefaultParams());
  }

  @Override
  protected CAParams createDefaultParams() {
    CAParams params = new CAParams();
    params.setProperty("Aralia", "AlbiziaIndexHeuristic", "Default");
    params.setProperty("Aralia", "Times", "0;1000;8760");
    params.setProperty("Aralia", "TimesIF", "8760");
    return params;
  }
}

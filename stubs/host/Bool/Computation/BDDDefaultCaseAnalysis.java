/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Bool.Computation;

import Computation.Case.CAParams;
import Computation.Case.DefaultCaseAnalysis;

/**
 * A case of the Albizia engine (arnica, albiziaMarkov).
 */
public class BDDDefaultCaseAnalysis extends DefaultCaseAnalysis {

  public BDDDefaultCaseAnalysis(String name, String engineID, CAParams params) {
    super(name, engineID, params);
  }
}

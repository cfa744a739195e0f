/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Bool.Computation.Action;

import Computation.Case.CAParams;

import java.util.List;

/**
 * The importance factors computation of the Albizia engine.
 */
public class AlbiComputeActionIF {

  /** The computation times: the option TimesIF, a list separated by ';'. */
  public static List<Double> getComputationTimes(CAParams params) {
    return AlbiComputeActionPR.parseTimes((String) params.getProperty("Aralia", "TimesIF"));
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Bool.Computation.Action;

import Computation.Case.CAParams;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The probability computation of the Albizia engine.
 */
public class AlbiComputeActionPR {

  /** The computation times: the option Times, a list separated by ';'. */
  public static List<Double> getComputationTimes(CAParams params) {
    return parseTimes((String) params.getProperty("Aralia", "Times"));
  }

  static List<Double> parseTimes(String times) {
    return Arrays.stream(times.split(";")).map(Double::valueOf).collect(Collectors.toList());
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Moca;

import Computation.Case.CAParams;

import java.util.Arrays;

public class MocaOptions {

  /** The greatest computation time, in hours, of the option ComputeTimes (a list separated by ';'). */
  public static double getMaxTimeInHours(CAParams params) {
    String times = (String) params.getProperty("Moca", "ComputeTimes");
    return Arrays.stream(times.split(";")).mapToDouble(Double::parseDouble).max().orElse(0);
  }
}

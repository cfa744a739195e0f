/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Computation.Case;

import Util.Time.DurationCounter;

/**
 * A computation case: its engine, its options and its chronometer.
 */
public interface CaseAnalysis {

  String getEngineID();

  CAParams getParams();

  DurationCounter getChrono();
}

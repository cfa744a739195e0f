/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Time;

/**
 * One timed step of a computation, in ms.
 */
public class CounterStep {

  private final String _stepName;
  private final long _duration;

  public CounterStep(String stepName, long duration) {
    _stepName = stepName;
    _duration = duration;
  }

  public String getStepName() {
    return _stepName;
  }

  public long getDuration() {
    return _duration;
  }
}

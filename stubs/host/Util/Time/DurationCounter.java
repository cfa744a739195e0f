/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Time;

import java.util.ArrayList;
import java.util.List;

/**
 * The chronometer of a computation: its steps, and their total duration in ms.
 */
public class DurationCounter {

  private final List<CounterStep> _steps = new ArrayList<>();

  public void addStep(String stepName, long duration) {
    _steps.add(new CounterStep(stepName, duration));
  }

  public long getDuration() {
    return _steps.stream().mapToLong(CounterStep::getDuration).sum();
  }

  public List<CounterStep> getSteps() {
    return _steps;
  }
}

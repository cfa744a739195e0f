/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Computation.Case;

import Util.Time.DurationCounter;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A computation case of the host: what its last computation left (date, engine version, error,
 * warnings, result files in its folder, attributes).
 */
public class DefaultCaseAnalysis implements CaseAnalysis {

  private final String _engineID;
  private final CAParams _params;
  private final DurationCounter _chrono = new DurationCounter();
  private final Map<String, Object> _attributes = new HashMap<>();

  public Date lastComputing;
  public String engineVersion;
  public boolean error;
  public String warnings;
  /** The folder of the case's result files. */
  public File folder;

  public DefaultCaseAnalysis(String name, String engineID, CAParams params) {
    _engineID = engineID;
    _params = params;
    folder = new File(System.getProperty("java.io.tmpdir"), name);
  }

  @Override
  public String getEngineID() {
    return _engineID;
  }

  @Override
  public CAParams getParams() {
    return _params;
  }

  @Override
  public DurationCounter getChrono() {
    return _chrono;
  }

  public Date getLastComputing() {
    return lastComputing;
  }

  public String getEngineVersion() {
    return engineVersion;
  }

  public boolean withError() {
    return error;
  }

  /** The result file of that name, e.g. StdErr. */
  public File getFile(String name) {
    return new File(folder, name);
  }

  public String getWarnings() {
    return warnings;
  }

  public Map<String, Object> getAttributes() {
    return _attributes;
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt;

import java.util.Properties;

public class ApplProperties extends Properties {

  /** The value of key as a boolean, or defaultValue when key is missing. */
  public boolean readBooleanProperty(String key, boolean defaultValue) {
    String value = getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }
}

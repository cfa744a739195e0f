/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin.Res;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

/**
 * The texts of a plug-in, looked up in its resource bundles.
 */
public abstract class ResPlugin {

  protected abstract List<String> getResourceBundles();

  /** The text of key in the first bundle that has it, else key itself. */
  public String getStringRes(String key) {
    for (String name : getResourceBundles()) {
      ResourceBundle bundle = ResourceBundle.getBundle(name, java.util.Locale.getDefault(), getClass().getClassLoader());
      if (bundle.containsKey(key)) {
        return bundle.getString(key);
      }
    }
    return key;
  }

  public String msgFormatRes(String pattern, Object... arguments) {
    return MessageFormat.format(getStringRes(pattern), arguments);
  }
}

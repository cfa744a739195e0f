/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin;

import java.util.Properties;

/**
 * Writes a plug-in's default options.
 */
public interface PluginOptionsCreator {

  void createOptions(Properties options);
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin;

import Cvt.Plugin.Plugins.GRIFPluginAbstract;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-ins that the host has loaded, by id.
 */
public class PluginManager {

  private static final PluginManager __instance = new PluginManager();

  private final Map<String, GRIFPluginAbstract> _plugins = new ConcurrentHashMap<>();

  public static PluginManager getInstance() {
    return __instance;
  }

  public void register(GRIFPluginAbstract plugin) {
    _plugins.put(plugin.getPluginID(), plugin);
  }

  public GRIFPluginAbstract getPlugin(String id) {
    return _plugins.get(id);
  }
}

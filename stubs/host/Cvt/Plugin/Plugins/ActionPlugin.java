/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin.Plugins;

import Cvt.Plugin.Actions.GrifPluginAction;

import java.util.List;

/**
 * A plug-in whose actions the host offers.
 */
public interface ActionPlugin {

  List<GrifPluginAction> getActions();
}

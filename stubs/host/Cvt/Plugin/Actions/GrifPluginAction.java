/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin.Actions;

import javax.swing.AbstractAction;

/**
 * An action of a plug-in, reached by its key.
 */
public abstract class GrifPluginAction extends AbstractAction {

  public GrifPluginAction(String name) {
    super(name);
  }

  public boolean isVisibleOnCommonPluginMenu() {
    return true;
  }

  public abstract String getActionKey();
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Box;

import Util.Exception.DialogException;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * The content of a host dialog: created, filled from the data, and read back on OK.
 */
public abstract class BoxDialogEXPanel extends JPanel {

  public BoxDialogEXPanel() {
    super(new GridBagLayout());
  }

  public abstract String getTitle();

  public abstract void doCreate();

  public abstract void copyToCtrl();

  public abstract void copyFromCtrl() throws DialogException;
}

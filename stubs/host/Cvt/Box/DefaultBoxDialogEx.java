/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Box;

import Util.Exception.DialogException;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A modal dialog holding a panel, with OK and Cancel.
 */
public class DefaultBoxDialogEx {

  private final Frame _owner;
  private final BoxDialogEXPanel _panel;

  public DefaultBoxDialogEx(Frame owner, BoxDialogEXPanel panel) {
    _owner = owner;
    _panel = panel;
  }

  /** Shows the dialog until it is closed; true when closed by OK, after copyFromCtrl. */
  public boolean DoModal() {
    JDialog dialog = new JDialog(_owner, _panel.getTitle(), true);
    _panel.doCreate();
    _panel.copyToCtrl();
    boolean[] ok = {false};
    JButton okButton = new JButton("OK");
    okButton.addActionListener(e -> {
      try {
        _panel.copyFromCtrl();
        ok[0] = true;
        dialog.dispose();
      } catch (DialogException error) {
        JOptionPane.showMessageDialog(dialog, error.getMessage());
      }
    });
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel();
    buttons.add(okButton);
    buttons.add(cancelButton);
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.add(_panel, BorderLayout.CENTER);
    dialog.add(buttons, BorderLayout.SOUTH);
    dialog.pack();
    dialog.setLocationRelativeTo(_owner);
    dialog.setVisible(true);
    return ok[0];
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Swing;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints set up by chained calls.
 */
public class GBC extends GridBagConstraints {

  public GBC(int x, int y) {
    gridx = x;
    gridy = y;
  }

  public GBC setFill(int fill) {
    this.fill = fill;
    return this;
  }

  public GBC setAnchor(int anchor) {
    this.anchor = anchor;
    return this;
  }

  public GBC setWeight(double weightx, double weighty) {
    this.weightx = weightx;
    this.weighty = weighty;
    return this;
  }

  public GBC setInsets(int distance) {
    this.insets = new Insets(distance, distance, distance, distance);
    return this;
  }
}

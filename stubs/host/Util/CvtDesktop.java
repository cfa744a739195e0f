/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Facts of the desktop: its screens (none when headless) and its user.
 */
public class CvtDesktop {

  public static GraphicsDevice[] getScreenDevices() {
    return GraphicsEnvironment.isHeadless() ? new GraphicsDevice[0]
        : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
  }

  public static GraphicsDevice getDefaultScreenDevice() {
    return GraphicsEnvironment.isHeadless() ? null
        : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
  }

  /** The screen resolution against the standard 96 dpi. */
  public static double getDpiScaledRatio() {
    return GraphicsEnvironment.isHeadless() ? 1.0 : Toolkit.getDefaultToolkit().getScreenResolution() / 96.0;
  }

  public static String getUserName() {
    return System.getProperty("user.name");
  }
}

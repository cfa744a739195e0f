/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Appl;

import java.io.File;

/**
 * The running application: the last one created.
 */
public class Application {

  private static Application __current;

  public Application() {
    __current = this;
  }

  public static Application getApplication() {
    return __current;
  }

  /** The host's config folder: system property grif.config.dir, by default ~/.grif. */
  public static File getConfigFolder() {
    return new File(System.getProperty("grif.config.dir", System.getProperty("user.home") + File.separator + ".grif"));
  }
}

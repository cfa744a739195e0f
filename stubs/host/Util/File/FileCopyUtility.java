/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.File;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileCopyUtility {

  /** Appends the text of file to sb. */
  public static void read(File file, StringBuilder sb) throws IOException {
    sb.append(Files.readString(file.toPath()));
  }
}

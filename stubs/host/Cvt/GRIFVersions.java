/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt;

public class GRIFVersions {

  /** Compares dotted version numbers part by part, numerically; a missing part counts as 0. */
  public static int compareTo(String version1, String version2) {
    String[] parts1 = version1.split("\\.");
    String[] parts2 = version2.split("\\.");
    for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
      int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
      int part2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
      if (part1 != part2) {
        return Integer.compare(part1, part2);
      }
    }
    return 0;
  }
}

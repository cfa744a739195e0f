/* Stand-in for the host application's licence key (not the licence itself): a licence that always
 * refuses. It has no serial, no customer and is never the full version; there is no key for it. */
package Sentinel;

import java.util.Date;

public class CvtHasp {

  public enum Version { NONE }

  public enum VersionState { NO_LICENSE }

  private static final CvtHasp __instance = new CvtHasp();

  public static CvtHasp getInstance() {
    return __instance;
  }

  public String getLicenseSerial() {
    return null;
  }

  public int getLicenseYear() {
    return 0;
  }

  public String getLicenseCustomer() {
    return null;
  }

  public VersionState getVersionState() {
    return VersionState.NO_LICENSE;
  }

  public boolean isVersionFullTotal() {
    return false;
  }

  public static Version getVersion() {
    return Version.NONE;
  }

  public static Date getTimeLimit() {
    return null;
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt;

import Util.Appl.Application;
import Util.Appl.ApplWithGRIFMonitoringAccess;

import java.util.Map;

/**
 * The host application: its module id and its current document.
 */
public class Appl extends Application implements ApplWithGRIFMonitoringAccess {

  private final String _id;
  private Document _document;

  public Appl(String id) {
    _id = id;
  }

  public static Appl getAppl() {
    return getApplication() instanceof Appl ? (Appl) getApplication() : null;
  }

  public String getID() {
    return _id;
  }

  public Document getDocument() {
    return _document;
  }

  public void setDocument(Document document) {
    _document = document;
  }

  /** Prints what the host's updates panel shows. */
  @Override
  public void notifyUpdates(String lastDeployedVersion, Map<Integer, String> changeLogs) {
    System.out.println("Last deployed version: " + lastDeployedVersion);
    System.out.println("Change log (fr):\n" + changeLogs.get(0));
    System.out.println("Change log (en):\n" + changeLogs.get(1));
  }
}

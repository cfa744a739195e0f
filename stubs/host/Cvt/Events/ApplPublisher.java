/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Events;

import Computation.Case.CaseAnalysis;

import Cvt.Document;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the host's events to every listener.
 */
public class ApplPublisher {

  private static final ApplPublisher __instance = new ApplPublisher();

  private final List<ApplListener> _listeners = new CopyOnWriteArrayList<>();

  public static ApplPublisher getInstance() {
    return __instance;
  }

  public void addListener(ApplListener listener) {
    _listeners.add(listener);
  }

  public void fireActionPerformed(String key) {
    _listeners.forEach(l -> l.actionPerformed(key));
  }

  public void fireDocumentSaved(Document doc) {
    _listeners.forEach(l -> l.documentSaved(doc));
  }

  public void fireErrorOccured(Throwable e) {
    _listeners.forEach(l -> l.errorOccured(e));
  }

  public void fireComputationFinished(Document doc, CaseAnalysis ca) {
    _listeners.forEach(l -> l.computationFinished(doc, ca));
  }
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Events;

import Computation.Case.CaseAnalysis;

import Cvt.Document;

/**
 * The host's events that a plug-in can follow.
 */
public interface ApplListener {

  void actionPerformed(String key);

  void documentSaved(Document doc);

  void errorOccured(Throwable e);

  void computationFinished(Document doc, CaseAnalysis ca);
}

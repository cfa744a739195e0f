/*
 * Forwards each application event received through the listener callbacks to the matching create
 * method of the MonitoringPluginManager singleton, so the action key, saved document, error and
 * finished computation are each passed on unchanged.
 */
package com.draririo.grifmonitoring.action;

import Computation.Case.CaseAnalysis;

import Cvt.Document;
import Cvt.Events.ApplListener;

import com.draririo.grifmonitoring.MonitoringPluginManager;

public class GRIFListener implements ApplListener {

	@Override
	public void actionPerformed(final String key) {
		MonitoringPluginManager.getInstance().createFunction(key);
	}
	
	@Override
	public void documentSaved(Document doc) {
		MonitoringPluginManager.getInstance().createDocument(doc);		
	}
	
	@Override
	public void errorOccured(Throwable e) {
		MonitoringPluginManager.getInstance().createError(e);		
	}
	
	@Override
	public void computationFinished(Document doc, CaseAnalysis ca) {
		MonitoringPluginManager.getInstance().createCompute(doc, ca);		
	}
}

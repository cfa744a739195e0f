package com.draririo.grifmonitoring.action;

import com.draririo.grifmonitoring.client.MonitoringPluginController;

/**
 * MonitoringAction is a functional interface that represents an action to be executed
 * with a MonitoringPluginController. Implementations of this interface can define
 * actions to be run using the provided controller.
 */
public interface MonitoringAction {

	/**
	 * Appliquer l'action
	 * 
	 * @param controller
	 */
	void run(MonitoringPluginController controller);
}

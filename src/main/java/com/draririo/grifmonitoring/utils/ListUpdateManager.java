/*
 * Fetches the current year's updates, keeps those worth showing, renders them as French and
 * English HTML change logs, and passes these with the last deployed version ID to the application.
 * sendUpdatesToAppl is the entry point and isDisplayedInUpdatesPanel its filter.
 */
package com.draririo.grifmonitoring.utils;

import Cvt.GRIFVersions;

import Util.Appl.ApplWithGRIFMonitoringAccess;
import Util.Appl.Application;

import com.draririo.grifmonitoring.client.UpdateClientController;
import com.draririo.grifmonitoring.client.VersionClientController;
import com.draririo.grifmonitoring.model.ApplVersion;
import com.draririo.grifmonitoring.model.Update;

import java.time.Year;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class ListUpdateManager {

	private final Application _appl;

	public ListUpdateManager(Application appl) {
		super();
		_appl = appl;
	}

	private boolean isDisplayedInUpdatesPanel(Update update) {
		ApplVersion versionUpdate = update.getNumVers();
		return versionUpdate != null && versionUpdate.isDeployed()
				&& GRIFVersions.compareTo(versionUpdate.getVersionID(), "17.10.0.0") > 0;
	}

	public void sendUpdatesToAppl() {

		int currentYear = Year.now().getValue();
		List<Update> updates = UpdateClientController.getInstance().findAllUpdates(currentYear);

		updates = updates.stream().filter(u -> isDisplayedInUpdatesPanel(u)).collect(Collectors.toList());
		// Key 0 holds the French log and key 1 the English one; LinkedHashMap keeps that insertion
		// order.
		Map<Integer, String> mapLggToUpdates = new LinkedHashMap<>();
		// Both change logs sort versions with the same GRIFVersions ordering the filter uses.
		Comparator<String> versionComparator = (s1, s2) -> GRIFVersions.compareTo(s1, s2);
		mapLggToUpdates.put(0, new ChangeLogGenerator(updates).getHtml(Locale.FRENCH, versionComparator));
		mapLggToUpdates.put(1, new ChangeLogGenerator(updates).getHtml(Locale.ENGLISH, versionComparator));

		// derniere version deployee, transmise avec la liste des mises a jour
		Optional<ApplVersion> lastDeployedVersionOpt = VersionClientController.getInstance()
				.getLastDeployedVersion(currentYear);
		// Null when no deployed version is found for the year.
		String lastDeployedVersion = lastDeployedVersionOpt.map(ApplVersion::getVersionID).orElse(null);

		// seules les applications ayant acces a GRIFMonitoring sont notifiees
		if (_appl instanceof ApplWithGRIFMonitoringAccess) {
			((ApplWithGRIFMonitoringAccess) _appl).notifyUpdates(lastDeployedVersion, mapLggToUpdates);
		}
	}
}

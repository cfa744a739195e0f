/*
 * Swing dialog panel that lets the user pick which of five kinds of information are shared, each
 * backed by a boolean-valued entry in the shared Properties object. doCreate builds and lays out
 * the checkboxes, copyToCtrl loads their states from the properties, and copyFromCtrl writes them
 * back as "true" or "false". Both copy methods need _properties assigned and doCreate already run,
 * since they dereference the field and the checkboxes.
 */
package com.draririo.grifmonitoring.ui;

import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_COMPUTATIONS_STATS;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_DOCUMENT_STATS;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_ERRORS;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_FUNCTIONNALITY_USAGE;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_SYSTEM_INFOS;

import Cvt.Box.BoxDialogEXPanel;

import Util.Exception.DialogException;
import Util.Swing.GBC;

import com.draririo.grifmonitoring.res.ResMonitoringPlugin;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Dialogue permettant de choisir les informations transmises a GRIFMonitoring.
 */
public class ConfigPanel extends BoxDialogEXPanel {

	// proprietes de l'application
	public Properties _properties;

	/**
	 * One checkbox per sharing option; each is created in doCreate and stays null until then.
	 */
	private JCheckBox _shareErrorsCtrl;
	private JCheckBox _shareSystemInfoCtrl;
	private JCheckBox _shareDocumentStatsCtrl;
	private JCheckBox _shareFunctionsUsageCtrl;
	private JCheckBox _shareComputesStatsCtrl;

	@Override
	public String getTitle() {
		return ResMonitoringPlugin.getString("ACTION_CONFIGURE");
	}

	/**
	 * Creates every control before placing any, then stacks them in one column with y as the
	 * running row index: the description label in row 0, the five checkboxes in rows 1 to 5.
	 */
	@Override
	public void doCreate() {
		_shareErrorsCtrl = new JCheckBox(ResMonitoringPlugin.getString("SHARE_ERRORS"));
		_shareErrorsCtrl.setToolTipText(ResMonitoringPlugin.getString("SHARE_ERRORS_TIP"));
		_shareSystemInfoCtrl = new JCheckBox(ResMonitoringPlugin.getString("SHARE_SYSTEM_INFOS"));
		_shareSystemInfoCtrl.setToolTipText(ResMonitoringPlugin.getString("SHARE_SYSTEM_INFOS_TIP"));
		_shareDocumentStatsCtrl = new JCheckBox(ResMonitoringPlugin.getString("SHARE_DOCUMENT_STATS"));
		_shareDocumentStatsCtrl.setToolTipText(ResMonitoringPlugin.getString("SHARE_DOCUMENT_STATS_TIP"));
		_shareFunctionsUsageCtrl = new JCheckBox(ResMonitoringPlugin.getString("SHARE_FUNCTIONNALITY_USAGE"));
		_shareFunctionsUsageCtrl.setToolTipText(ResMonitoringPlugin.getString("SHARE_FUNCTIONNALITY_USAGE_TIP"));
		// Its label uses the resource key SHARE_COMPUTES_STATS, while its state is stored under
		// the property key SHARE_COMPUTATIONS_STATS.
		_shareComputesStatsCtrl = new JCheckBox(ResMonitoringPlugin.getString("SHARE_COMPUTES_STATS"));
		_shareComputesStatsCtrl.setToolTipText(ResMonitoringPlugin.getString("SHARE_COMPUTES_STATS_TIP"));

		final JLabel descLabel = new JLabel(ResMonitoringPlugin.getString("SHARED_DESC"));

		int y = 0;
		// Only the label gets vertical weight and fills both ways, so extra dialog height goes to
		// it while the checkboxes keep their natural height and stretch only horizontally.
		add(descLabel, new GBC(0, y++).setFill(GridBagConstraints.BOTH).setAnchor(GridBagConstraints.WEST)
				.setWeight(100, 100).setInsets(5));
		add(_shareErrorsCtrl, new GBC(0, y++).setFill(GridBagConstraints.HORIZONTAL)
				.setAnchor(GridBagConstraints.WEST).setWeight(100, 0).setInsets(5));
		add(_shareSystemInfoCtrl, new GBC(0, y++).setFill(GridBagConstraints.HORIZONTAL)
				.setAnchor(GridBagConstraints.WEST).setWeight(100, 0).setInsets(5));
		add(_shareDocumentStatsCtrl, new GBC(0, y++).setFill(GridBagConstraints.HORIZONTAL)
				.setAnchor(GridBagConstraints.WEST).setWeight(100, 0).setInsets(5));
		add(_shareFunctionsUsageCtrl, new GBC(0, y++).setFill(GridBagConstraints.HORIZONTAL)
				.setAnchor(GridBagConstraints.WEST).setWeight(100, 0).setInsets(5));
		add(_shareComputesStatsCtrl, new GBC(0, y++).setFill(GridBagConstraints.HORIZONTAL)
				.setAnchor(GridBagConstraints.WEST).setWeight(100, 0).setInsets(5));
		// A preferred size of 700 by 200 pixels makes the description reserve that room in the
		// layout whatever the length of its text.
		descLabel.setPreferredSize(new Dimension(700, 200));
	}

	@Override
	public void copyToCtrl() {
		// Boolean.parseBoolean yields true only for "true" ignoring case, so a missing key (null)
		// or any other value leaves the box unchecked.
		_shareErrorsCtrl.setSelected(Boolean.parseBoolean(_properties.getProperty(SHARE_ERRORS)));
		_shareSystemInfoCtrl.setSelected(Boolean.parseBoolean(_properties.getProperty(SHARE_SYSTEM_INFOS)));
		_shareDocumentStatsCtrl.setSelected(Boolean.parseBoolean(_properties.getProperty(SHARE_DOCUMENT_STATS)));
		_shareFunctionsUsageCtrl.setSelected(Boolean.parseBoolean(_properties.getProperty(SHARE_FUNCTIONNALITY_USAGE)));
		_shareComputesStatsCtrl.setSelected(Boolean.parseBoolean(_properties.getProperty(SHARE_COMPUTATIONS_STATS)));
	}

	@Override
	public void copyFromCtrl() throws DialogException {
		// String.valueOf writes exactly "true" or "false", which copyToCtrl reads back unchanged;
		// each call overwrites the key in the shared Properties object in place.
		_properties.setProperty(SHARE_ERRORS, String.valueOf(_shareErrorsCtrl.isSelected()));
		_properties.setProperty(SHARE_SYSTEM_INFOS, String.valueOf(_shareSystemInfoCtrl.isSelected()));
		_properties.setProperty(SHARE_DOCUMENT_STATS, String.valueOf(_shareDocumentStatsCtrl.isSelected()));
		_properties.setProperty(SHARE_FUNCTIONNALITY_USAGE, String.valueOf(_shareFunctionsUsageCtrl.isSelected()));
		_properties.setProperty(SHARE_COMPUTATIONS_STATS, String.valueOf(_shareComputesStatsCtrl.isSelected()));
	}
}

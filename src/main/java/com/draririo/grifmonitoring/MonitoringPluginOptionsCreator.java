/*
 * Defines the option keys for the five kinds of shared data and fills a new options set with all
 * of them set to "true". MonitoringPluginManager reads these keys with readBooleanProperty. The
 * plugin applies these defaults only when no options file exists yet.
 */
package com.draririo.grifmonitoring;

import Cvt.Plugin.PluginOptionsCreator;

import java.util.Properties;

public class MonitoringPluginOptionsCreator implements PluginOptionsCreator {

  public final static String SHARE_ERRORS = "share.errors";
  public final static String SHARE_SYSTEM_INFOS = "share.system";
  public final static String SHARE_DOCUMENT_STATS = "share.documents";
  public final static String SHARE_FUNCTIONNALITY_USAGE = "share.functions";
  public final static String SHARE_COMPUTATIONS_STATS = "share.computes";

  @Override
  public void createOptions(Properties options) {
    options.setProperty(SHARE_ERRORS, Boolean.TRUE.toString());
    options.setProperty(SHARE_SYSTEM_INFOS, Boolean.TRUE.toString());
    options.setProperty(SHARE_DOCUMENT_STATS, Boolean.TRUE.toString());
    options.setProperty(SHARE_FUNCTIONNALITY_USAGE, Boolean.TRUE.toString());
    options.setProperty(SHARE_COMPUTATIONS_STATS, Boolean.TRUE.toString());
  }

}

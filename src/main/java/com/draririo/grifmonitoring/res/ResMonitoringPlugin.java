package com.draririo.grifmonitoring.res;

import Cvt.Plugin.Res.ResPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives access to the monitoring plugin's localised strings through a single shared instance.
 */
public class ResMonitoringPlugin extends ResPlugin {

    /**
     * The bundle name follows the package, here
     * "com.draririo.grifmonitoring.res.MonitoringPluginStringResources". Moving the class changes
     * where the strings are looked up.
     */
    private static final String RESOURCES = ResMonitoringPlugin.class.getPackage().getName() + ".MonitoringPluginStringResources";

    /**
     * Created when the class loads, so getString and msgFormat need no initialisation call.
     */
    private static ResMonitoringPlugin __instance = new ResMonitoringPlugin();

    /**
     * Each constant is a lookup key equal to its own name, and it must match a key in the resource
     * bundle.
     */
    public static final String PLUGIN_NAME = "PLUGIN_NAME";

    public static final String ACTION_CONFIGURE = "ACTION_CONFIGURE";
    public static final String SHARED_DESC = "SHARED_DESC";
    public static final String SHARE_ERRORS = "SHARE_ERRORS";
    public static final String SHARE_ERRORS_TIP = "SHARE_ERRORS_TIP";
    public static final String SHARE_SYSTEM_INFOS = "SHARE_SYSTEM_INFOS";
    public static final String SHARE_SYSTEM_INFOS_TIP = "SHARE_SYSTEM_INFOS_TIP";
    public static final String SHARE_DOCUMENT_STATS = "SHARE_DOCUMENT_STATS";
    public static final String SHARE_DOCUMENT_STATS_TIP = "SHARE_DOCUMENT_STATS_TIP";
    public static final String SHARE_FUNCTIONNALITY_USAGE = "SHARE_FUNCTIONNALITY_USAGE";
    public static final String SHARE_FUNCTIONNALITY_USAGE_TIP = "SHARE_FUNCTIONNALITY_USAGE_TIP";
    public static final String SHARE_COMPUTES_STATS = "SHARE_COMPUTES_STATS";
    public static final String SHARE_COMPUTES_STATS_TIP = "SHARE_COMPUTES_STATS_TIP";
    public static final String CONNECTION_ERROR = "CONNECTION_ERROR";

    @Override
    protected List<String> getResourceBundles() {
        List<String> bundles = new ArrayList<>();

        bundles.add(RESOURCES);
        return bundles;
    }

    public final static ResPlugin getInstance() {
        return __instance;
    }

    /**
     * Retourne la chaine associee a la cle demandee.
     *
     * @param key cle de la chaine a recuperer.
     * @return la chaine demandee.
     */
    public static String getString(String key) {
        // Delegates to the shared instance, which looks the key up in the bundles listed by
        // getResourceBundles.
        return __instance.getStringRes(key);
    }

    /**
     * Formate le message demande en utilisant le ou les parametres passes en argument.
     *
     * @param idPattern l'identifiant du pattern du message a formater dans le fichier de resource (.properties).
     * @param arguments le ou les arguments a passer au message pour qu'il soit formate.
     * @return le message formate en fonction du ou des parametres passes en argument.
     */
    public static String msgFormat(String idPattern, Object... arguments) {
        return __instance.msgFormatRes(idPattern, arguments);
    }
}

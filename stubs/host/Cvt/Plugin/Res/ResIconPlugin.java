/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin.Res;

/**
 * The icons of a plug-in.
 */
public abstract class ResIconPlugin {
}

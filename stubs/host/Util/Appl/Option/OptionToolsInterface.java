/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Appl.Option;

/**
 * One option of a computation: its group key, its id and its value.
 */
public interface OptionToolsInterface {

  String getKey();

  String getID();

  Object getProperty();
}

/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt.Plugin.Plugins;

import Cvt.ApplProperties;
import Cvt.Plugin.Actions.GrifPluginAction;
import Cvt.Plugin.PluginOptionsCreator;
import Cvt.Plugin.Res.ResIconPlugin;
import Cvt.Plugin.Res.ResPlugin;

import Util.Appl.Application;
import Util.Exception.GrifException;
import Util.Logging.Loggeur;

import java.awt.Frame;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * A plug-in of the host: its options are kept in a file named after its id in the host's config
 * folder, and its actions are offered by the host.
 */
public abstract class GRIFPluginAbstract {

  private ApplProperties _options = new ApplProperties();

  private final List<GrifPluginAction> _actions = new ArrayList<>();

  public abstract boolean isCompatible(int softYear, String moduleID);

  public abstract String getPluginName();

  public abstract String getPluginVersion();

  public abstract ResPlugin getResources();

  public abstract ResIconPlugin getIconResources();

  public abstract String getPluginID();

  public abstract Icon getIcon();

  public abstract void refreshUI();

  protected abstract PluginOptionsCreator getOptionsCreator();

  public abstract void loadConfigAndInit() throws GrifException;

  public abstract void exit();

  public ApplProperties getOptions() {
    return _options;
  }

  public String getConfigFilePath() {
    return new File(Application.getConfigFolder(), getPluginID() + ".properties").getPath();
  }

  /** The stored options; none when the file cannot be read. */
  public ApplProperties readProperties() {
    ApplProperties props = new ApplProperties();
    try (Reader reader = new FileReader(getConfigFilePath())) {
      props.load(reader);
    } catch (IOException e) {
      Loggeur.log(e);
    }
    return props;
  }

  /** Stores the options, then hands them on as the host does whenever options change. */
  public void writeProperties(ApplProperties props) {
    new File(getConfigFilePath()).getParentFile().mkdirs();
    try (Writer writer = new FileWriter(getConfigFilePath())) {
      props.store(writer, getPluginID());
    } catch (IOException e) {
      Loggeur.log(e);
    }
    optionChanged(props);
  }

  protected void optionChanged(ApplProperties newProps) {
    _options = newProps;
  }

  public void addAction(GrifPluginAction action) {
    _actions.add(action);
  }

  public List<GrifPluginAction> getActions() {
    return _actions;
  }

  /** The host's main window; this stand-in has none. */
  public Frame getFrame() {
    return null;
  }
}

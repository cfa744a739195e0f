/*
 * Plugs the monitoring feature into the host application's plugin framework and starts it up.
 * loadConfigAndInit first checks that an application exists and that the launcher setup allows the
 * plugin. It then builds a Spring context from AppConfig on a background thread named
 * "grifmonitoringinit". Meanwhile the calling thread loads or creates the options, subscribes a
 * GRIFListener to application events and registers the configure action. Options reach
 * MonitoringPluginManager through optionChanged, and the background thread marks that manager
 * initialized once the context is ready. On exit an EXIT function record is queued and the
 * manager's queue is drained before its scheduler stops.
 */
package com.draririo.grifmonitoring;

import Cvt.Appl;
import Cvt.ApplProperties;
import Cvt.Box.DefaultBoxDialogEx;
import Cvt.Events.ApplPublisher;
import Cvt.Launcher.GRIFSetup;
import Cvt.Plugin.Actions.GrifPluginAction;
import Cvt.Plugin.PluginManager;
import Cvt.Plugin.PluginOptionsCreator;
import Cvt.Plugin.Plugins.ActionPlugin;
import Cvt.Plugin.Plugins.GRIFPluginAbstract;
import Cvt.Plugin.Res.ResIconPlugin;
import Cvt.Plugin.Res.ResPlugin;

import Util.Appl.Application;
import Util.Exception.GrifException;
import Util.Exception.UserInterruptException;
import Util.Logging.GRIFMessages;
import Util.Logging.Loggeur;

import com.draririo.grifmonitoring.action.GRIFListener;
import com.draririo.grifmonitoring.client.AppConfig;
import com.draririo.grifmonitoring.res.ResMonitoringPlugin;
import com.draririo.grifmonitoring.ui.ConfigPanel;
import com.draririo.grifmonitoring.utils.ListUpdateManager;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;

import javax.swing.Icon;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.DefaultResourceLoader;

public class GRIFMonitoringPlugin extends GRIFPluginAbstract implements ActionPlugin {

  public static final String VERSION = "2.1.0.1";

  public static final String PLUGIN_ID = "grif-monitoring";

  private static final String ACTION_CONFIGURE_KEY = "grif.monitoring.configure";

  public boolean isMandatory(String moduleID) {
    return true;
  }  

  public static GRIFMonitoringPlugin getInstance() {
    return (GRIFMonitoringPlugin)PluginManager.getInstance().getPlugin(PLUGIN_ID);
  }

  @Override
  public boolean isCompatible(int softYear, String moduleID) {
    // Only a reported year of exactly 2025 is accepted; any other year, earlier or later, is
    // rejected whatever the module.
    return softYear==2025;
  }

  @Override
  public String getPluginName() {
    return ResMonitoringPlugin.getString("PLUGIN_NAME");
  }

  @Override
  public String getPluginVersion() {
    return VERSION;
  }

  @Override
  public ResPlugin getResources() { 
    return ResMonitoringPlugin.getInstance();
  }

  @Override
  public ResIconPlugin getIconResources() {
    return null;
  }

  @Override
  public String getPluginID() {
    return PLUGIN_ID;
  }

  @Override
  public Icon getIcon() {
    return null;
  }

  @Override
  public void refreshUI() {
  }

  @Override
  protected PluginOptionsCreator getOptionsCreator() {
    return new MonitoringPluginOptionsCreator();
  }

  @Override
  public void loadConfigAndInit() throws GrifException {

    final Application appl = Application.getApplication();
    // Both the background thread and the list updates need this application, so startup fails here
    // at once instead of inside the thread.
    if (appl==null) {
      throw new GrifException("Plugin grifmonitoring need an application");
    }
    GRIFMessages msgs = new GRIFMessages();
    // The launcher setup decides whether the plugin may run; a refusal is raised as a user
    // interrupt carrying the messages it collected in msgs.
    if (!GRIFSetup.getInstance().withGRIFMonitoringPlugin(msgs)) {
      throw new UserInterruptException(msgs.getMessages());
    }

    /** This is done in another thread */
    Thread springInitThread = new Thread(() -> {
      try {

        long startTime = System.currentTimeMillis();

        DefaultResourceLoader resourceLoader = new DefaultResourceLoader();
        // Resources for the context are resolved through the loader that loaded the plugin
        // classes, so AppConfig's lookups see what is packaged with the plugin.
        resourceLoader.setClassLoader(GRIFMonitoringPlugin.class.getClassLoader());

        AnnotationConfigApplicationContext applicationContext = new AnnotationConfigApplicationContext();
        applicationContext.setResourceLoader(resourceLoader);

        applicationContext.register(AppConfig.class);
        // refresh builds the beans; any failure here or below lands in the catch, and the manager
        // is then never marked initialized.
        applicationContext.refresh();

        // Logs the configured web-service URL property, which is null when the environment does
        // not define it.
        Loggeur.log(Loggeur.CONFIG, GRIFMonitoringPlugin.PLUGIN_ID+ " setup: "
            + applicationContext.getEnvironment().getProperty("satodev.ws.url"));

        long endTime = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder();        
        sb.append("Spring context for plugin '").append(getPluginID()).append("' loaded in ")
        .append(endTime - startTime).append("ms");
        Loggeur.log(Level.INFO, sb.toString());    

        // Only when the running application is an Appl is the manager marked initialized;
        // otherwise its timer never drains the queue and queued actions just accumulate.
        if (appl instanceof Appl) {    
          MonitoringPluginManager.getInstance().setInitialized(true);
        }

        /** updates list are send just after application is initialized */
        ListUpdateManager updatesMng = new ListUpdateManager(appl);
        updatesMng.sendUpdatesToAppl();   

      } catch (Exception e) {
        Loggeur.log(e);
        // An exception left to end this background thread would not pass through the event
        // thread's handling, so it is logged and then rethrown on the Swing event thread as a
        // MonitoringException, whose letal and displayable flags follow the launcher setup.
        EventQueue.invokeLater(new Runnable() {
          @Override
          public void run() {
            throw new MonitoringException("Plugin grifmonitoring context initialisation failed");
          }
        }); 
      }
    }, "grifmonitoringinit");
    // start returns at once, so initOptions, the listener and the action below run while the
    // context may still be loading; actions queued meanwhile wait in the manager.
    springInitThread.start();

    initOptions();

    ApplPublisher.getInstance().addListener(new GRIFListener());

    addAction(getActionConfigure());

  }

  /**
   * With no options file, defaults from getOptionsCreator (all five sharing flags "true") are
   * written, and this branch itself does not call optionChanged; otherwise the saved file is read
   * and pushed through optionChanged to the manager.
   */
  protected void initOptions() {
    File userIni = new File(getConfigFilePath());
    if (!userIni.exists()) {
      PluginOptionsCreator optionsCreator = getOptionsCreator();
      ApplProperties props = new ApplProperties();
      optionsCreator.createOptions(props);
      writeProperties(props);
    }
    else {
      optionChanged(readProperties());
    }
  }

  @Override
  protected void optionChanged(ApplProperties newProps) {
    super.optionChanged(newProps);
    // The manager's first optionUpdated queues the connection; later calls queue deletions for
    // each sharing option that is now off.
    MonitoringPluginManager.getInstance().optionUpdated(newProps);
  }

  @Override
  public void exit() {
    // EXIT is queued before the flush so that, when function sharing is on, it is sent in the
    // final drain.
    MonitoringPluginManager.getInstance().createFunction("EXIT");
    MonitoringPluginManager.getInstance().flushQueueAndStop();    
  }

  private GrifPluginAction getActionConfigure() {
    return new GrifPluginAction("ACTION_CONFIGURE") {
      @Override
      public boolean isVisibleOnCommonPluginMenu() {
        // Hidden from the common plugin menu; the action is reached through its key.
        return false;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        // The panel is handed this same options object, not a copy, and it is written back to the
        // file only when the dialog returns true.
        ApplProperties props = GRIFMonitoringPlugin.this.getOptions();
        ConfigPanel panel = new ConfigPanel();
        /** properties are pass by referance */
        panel._properties = props;
        DefaultBoxDialogEx box = new DefaultBoxDialogEx(GRIFMonitoringPlugin.this.getFrame(), panel);
        if (box.DoModal()) {
          GRIFMonitoringPlugin.this.writeProperties(props);
        }
      }

      @Override
      public String getActionKey() {
        return ACTION_CONFIGURE_KEY;
      }
    };
  }
}

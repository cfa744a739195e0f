/* Plays the host application's part (an example, not the host itself): it loads the monitoring
 * plug-in as the host does, then turns the commands typed on standard input into the host's events. */
package Cvt;

import Computation.Case.CAParams;
import Computation.Case.DefaultCaseAnalysis;
import Computation.ComputeManager;

import Cvt.Events.ApplPublisher;
import Cvt.Plugin.Actions.GrifPluginAction;
import Cvt.Plugin.PluginManager;

import com.draririo.grifmonitoring.GRIFMonitoringPlugin;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;

import javax.swing.SwingUtilities;

public class ExampleHost {

  private static final String USAGE = "Commands: action KEY | save NAME STATISTICS | error MESSAGE"
      + " | compute ENGINE [ID=VALUE ...] (after a save) | exit";

  public static void main(String[] args) throws Exception {
    Appl appl = new Appl("GRIF");
    GRIFMonitoringPlugin plugin = new GRIFMonitoringPlugin();
    PluginManager.getInstance().register(plugin);
    if (!plugin.isCompatible(2025, appl.getID())) {
      System.out.println("The plug-in is not compatible with this host.");
      return;
    }
    plugin.loadConfigAndInit();
    System.out.println(USAGE);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while ((line = in.readLine()) != null && !"exit".equals(line.trim())) {
      String[] words = line.trim().split("\\s+", 2);
      if (!perform(appl, plugin, words[0], words.length > 1 ? words[1] : "")) {
        System.out.println(USAGE);
      }
    }
    plugin.exit();
    System.exit(0);
  }

  /** Does what the host does for the command; false when the command or its argument is wrong. */
  private static boolean perform(Appl appl, GRIFMonitoringPlugin plugin, String command, String argument) throws Exception {
    ApplPublisher publisher = ApplPublisher.getInstance();
    String[] nameAndStatistics = argument.split("\\s+", 2);
    if (argument.isEmpty()) {
      return false;
    }
    if ("action".equals(command)) {
      publisher.fireActionPerformed(argument);
      for (GrifPluginAction action : plugin.getActions()) {
        if (action.getActionKey().equals(argument)) {
          SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(appl, ActionEvent.ACTION_PERFORMED, argument)));
        }
      }
    } else if ("save".equals(command) && nameAndStatistics.length == 2) {
      appl.setDocument(new Document(nameAndStatistics[0], nameAndStatistics[1], 0));
      publisher.fireDocumentSaved(appl.getDocument());
    } else if ("error".equals(command)) {
      publisher.fireErrorOccured(new Exception(argument));
    } else if ("compute".equals(command) && appl.getDocument() != null) {
      String[] words = argument.split("\\s+");
      DefaultCaseAnalysis ca = ComputeManager.getEngine(words[0]).createEmptyCaseAnalysis(appl.getDocument().getFileName());
      for (int i = 1; i < words.length; i++) {
        String[] idAndValue = words[i].split("=", 2);
        if (idAndValue.length < 2) {
          return false;
        }
        setOption(ca.getParams(), words[0], idAndValue[0], idAndValue[1]);
      }
      ca.lastComputing = new Date();
      publisher.fireComputationFinished(appl.getDocument(), ca);
    } else {
      return false;
    }
    return true;
  }

  /** Sets the option of that id, under the group of the engine's default option. */
  private static void setOption(CAParams params, String engineID, String id, String value) {
    String key = engineID;
    for (CAParams.Option option : params) {
      if (option.getID().equals(id)) {
        key = option.getKey();
      }
    }
    params.setProperty(key, id, value);
  }
}

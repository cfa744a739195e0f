/*
 * Runs one plug-in against one monitoring service for the whole class and checks each job in a
 * fixed order: the connection, change log, function, document, error and compute records, then
 * options switched off, then exit. The tests share the static fields and the service's stored
 * records, so order 7 deletes what orders 3 to 6 stored and order 8 checks what 7 left behind.
 * Waits poll because the plug-in sends from its own timer.
 */
package com.draririo.grifmonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Computation.Case.DefaultCaseAnalysis;
import Computation.ComputeManager;

import Cvt.Appl;
import Cvt.ApplProperties;
import Cvt.Document;
import Cvt.Events.ApplPublisher;

import com.draririo.grifmonitoring.model.Compute;

import com.draririo.grifmonitoring.model.Connection;
import com.draririo.grifmonitoring.model.Error;
import com.draririo.grifmonitoring.model.Function;
import com.draririo.grifmonitoring.model.Update;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

import java.io.FileReader;
import java.nio.file.InvalidPathException;
import java.time.Year;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The plug-in started through the host stand-in against the service stand-in; each job in turn.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MonitoringPluginTest {

  static StartedPlugin started;
  static Appl appl;
  static String lastDeployedVersion;
  static Map<Integer, String> changeLogs;
  /**
   * Passed to the save, error and compute events; its stored code is the hash of the lowercased
   * path "c:/models/pump.grif".
   */
  static final Document DOC = new Document("C:/Models/Pump.GRIF", "{\"nodes\":12}", 7);

  @BeforeAll
  static void start() throws Exception {
    // Overrides notifyUpdates so the change-log test can read what the plug-in hands to the host.
    appl = new Appl("GRIF") {
      @Override
      public void notifyUpdates(String lastDeployedVersion, Map<Integer, String> changeLogs) {
        MonitoringPluginTest.lastDeployedVersion = lastDeployedVersion;
        MonitoringPluginTest.changeLogs = changeLogs;
      }
    };
    // The sample updates the service answers with. Their years are then shifted by the distance
    // between the current year and the sample's reference year, so the this-year filter keeps the
    // same entries whenever the test runs.
    List<Update> updates = List.of(new ObjectMapper().readValue(new File("stubs/service/updates.json"), Update[].class));
    // The sample's years as if 2026 were the current year.
    updates.forEach(u -> u.getNumVers().setVersionYear(u.getNumVers().getVersionYear() + Year.now().getValue() - 2026));
    started = new StartedPlugin(Set.of(), updates);
  }

  static List<Object> records(String kind) {
    return started.service.getRecords(kind);
  }

  @Test
  @Order(1)
  void startWritesDefaultOptionsAndOpensTheConnection() throws Exception {
    // The connection is stored under the users kind once the plug-in's timer has sent it.
    StartedPlugin.await(() -> !started.service.getRecords("users").isEmpty());
    Properties options = new Properties();
    options.load(new FileReader(started.plugin.getConfigFilePath()));
    // A fresh config folder has no options file, so every sharing option is written as true.
    for (String key : List.of("share.errors", "share.system", "share.documents", "share.functions", "share.computes")) {
      assertEquals("true", options.getProperty(key), key);
    }
    assertEquals(1, started.service.getRecords("users").size());
    Connection connection = (Connection) started.service.getRecords("users").get(0);
    assertEquals(String.valueOf(System.getProperty("user.name").hashCode()), connection.getUser().getCode());
    assertEquals("17.10.0.0", connection.getApplVersion().getVersionID());
    for (String fact : List.of("\"os\"", "\"java\"", "\"cpu\"", "\"display\"")) {
      assertTrue(connection.getSystem().getData().contains(fact), fact);
    }
  }

  @Test
  @Order(2)
  void hostReceivesTheChangeLogOfThisYearsDeployedUpdatesAboveTheCurrentVersion() throws Exception {
    StartedPlugin.await(() -> changeLogs != null);
    assertEquals("17.11.0.0", lastDeployedVersion);
    // Keys 1 and 0 of changeLogs hold the English and French logs, as the assertions here use
    // them.
    String english = changeLogs.get(1);
    // Newest first: the newer version's heading comes before the older one.
    assertTrue(english.indexOf("GRIF2025.11") < english.indexOf("GRIF2025.10.1"), english);
    assertTrue(english.contains("Save fixed") && english.contains("Sharing options"), english);
    // Texts of sample entries outside this year's deployed updates above the running version; none
    // of them may appear.
    for (String hidden : List.of("New computation engine", "PDF export fixed", "Version in preparation", "Previous year")) {
      assertTrue(!english.contains(hidden), hidden);
    }
    assertTrue(changeLogs.get(0).contains("Correction de la sauvegarde"), changeLogs.get(0));
  }

  @Test
  @Order(3)
  void actionPerformedStoresAFunction() throws Exception {
    // The host's action event becomes a Function record keyed by the action name.
    ApplPublisher.getInstance().fireActionPerformed("file.open");
    StartedPlugin.await(() -> !records("functions").isEmpty());
    Function function = (Function) records("functions").get(0);
    assertEquals("file.open", function.getKey());
    // The function carries the plug-in's connection, so its user code matches the one sent at
    // start.
    assertEquals(String.valueOf(System.getProperty("user.name").hashCode()), function.getConnection().getUser().getCode());
  }

  @Test
  @Order(4)
  void documentSavedStoresTheDocument() throws Exception {
    ApplPublisher.getInstance().fireDocumentSaved(DOC);
    StartedPlugin.await(() -> !records("documents").isEmpty());
    com.draririo.grifmonitoring.model.Document document = (com.draririo.grifmonitoring.model.Document) records("documents").get(0);
    // The path is lowercased and hashed: "C:/Models/Pump.GRIF" becomes
    // "c:/models/pump.grif".hashCode(), as text.
    assertEquals(String.valueOf("c:/models/pump.grif".hashCode()), document.getCode());
    assertEquals("{\"nodes\":12}", document.getData());
    assertEquals(1, document.getConnections().size());
  }

  @Test
  @Order(5)
  void errorOccuredStoresTheMaskedTraceWithTheCurrentDocument() throws Exception {
    // Makes DOC the open document, which the error record must then reference.
    appl.setDocument(DOC);
    ApplPublisher.getInstance().fireErrorOccured(new InvalidPathException("C:/Users/secret/a.GRIF", "bad char", 3));
    StartedPlugin.await(() -> !records("errors").isEmpty());
    Error error = (Error) records("errors").get(0);
    // The reason and index stay, and a mask replaces the input path.
    assertTrue(error.getException().startsWith("bad char at index 3 : ### path masqued"), error.getException());
    assertTrue(!error.getException().contains("secret"));
    assertEquals(String.valueOf("c:/models/pump.grif".hashCode()), error.getDocument().getCode());
  }

  @Test
  @Order(6)
  void computationFinishedStoresTheCompute() throws Exception {
    // A moca case with one option changed from its default.
    DefaultCaseAnalysis ca = ComputeManager.getEngine("moca").createEmptyCaseAnalysis("case");
    ca.getParams().setProperty("Moca", "NbProc", "4");
    ApplPublisher.getInstance().fireComputationFinished(DOC, ca);
    StartedPlugin.await(() -> !records("computes").isEmpty());
    Compute compute = (Compute) records("computes").get(0);
    assertEquals("moca", compute.getComputeType());
    assertEquals("OK", compute.getState());
    assertEquals("{\"ComputeTimes\":\"MaxTime:8760.0\",\"NbProc\":\"4\"}", compute.getStatistic().getCaParams());
    assertEquals(String.valueOf("c:/models/pump.grif".hashCode()), compute.getDocument().getCode());
  }

  @Test
  @Order(7)
  void optionsSwitchedOffRemoveTheUsersRecordsAndSendNothing() throws Exception {
    // Four options are switched off; share.computes is left out of this set.
    ApplProperties options = new ApplProperties();
    for (String key : List.of("share.system", "share.documents", "share.errors", "share.functions")) {
      options.setProperty(key, "false");
    }
    started.plugin.writeProperties(options);
    // Switching off must delete the user's functions, documents and errors stored by orders 3 to
    // 5, and the system facts sent at start.
    StartedPlugin.await(() -> records("functions").isEmpty() && records("documents").isEmpty()
        && records("errors").isEmpty() && ((Connection) records("users").get(0)).getSystem() == null);
    // Sent while functions are off; order 8 checks that it was never stored.
    ApplPublisher.getInstance().fireActionPerformed("sent.while.off");
  }

  @Test
  @Order(8)
  void exitSendsALastExitFunction() {
    ApplProperties options = new ApplProperties();
    options.setProperty("share.functions", "true");
    started.plugin.writeProperties(options);
    started.plugin.exit();
    // Only EXIT remains: file.open was deleted in order 7 and sent.while.off was never kept.
    assertEquals(List.of("EXIT"), records("functions").stream().map(f -> ((Function) f).getKey()).collect(Collectors.toList()));
  }
}

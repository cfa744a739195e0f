/*
 * Checks, without any service, how ModelUtils turns a host case into a Compute and an exception
 * into an Error: state, complexity, statistic JSON and path masking.
 */
package com.draririo.grifmonitoring.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Computation.Case.DefaultCaseAnalysis;
import Computation.ComputeManager;

import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Map;

import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelUtilsTest {

  static final Cvt.Document DOC = new Cvt.Document("Pump.GRIF", "{}", 7);

  static DefaultCaseAnalysis arnicaCase() {
    return ComputeManager.getEngine("arnica").createEmptyCaseAnalysis("case");
  }

  @Test
  void computeStateIsOkWarningOrErrorAndComplexityIsMeasuredPastFiveSeconds(@TempDir Path folder) throws Exception {
    DefaultCaseAnalysis ca = arnicaCase();
    // With a single 5000 ms step the compute is OK and complexity is -1; the 1 ms Save step added
    // below brings it to 3.
    ca.getChrono().addStep("Compute", 5000);
    Compute ok = ModelUtils.createCompute(DOC, ca);
    assertEquals("OK", ok.getState());
    assertEquals(-1, ok.getComplexe());

    ca.getChrono().addStep("Save", 1);
    ca.warnings = "2 unused leaves";
    Compute warning = ModelUtils.createCompute(DOC, ca);
    assertEquals("WARNING", warning.getState());
    assertEquals("2 unused leaves", warning.getStateMsg());
    assertEquals(3, warning.getComplexe());

    ca.error = true;
    ca.folder = folder.toFile();
    // With error set but no StdErr file in the case folder, stateMsg reports the failed open
    // instead.
    assertTrue(ModelUtils.createCompute(DOC, ca).getStateMsg().startsWith("Can not open Error file"));
    Files.writeString(folder.resolve("StdErr"), "out of memory");
    // Once StdErr exists, its contents become stateMsg and the state is ERROR.
    Compute error = ModelUtils.createCompute(DOC, ca);
    assertEquals("ERROR", error.getState());
    assertEquals("out of memory", error.getStateMsg());
  }

  @Test
  void statisticsKeepTheChangedOptionsAndTheEngineConfiguration(@TempDir Path config) throws Exception {
    // java.lang.System is spelled out because this package's own System class shadows it.
    java.lang.System.setProperty("grif.config.dir", config.toString());
    Files.writeString(config.resolve("albizia.properties"), "CacheSize=512\n");
    DefaultCaseAnalysis ca = arnicaCase();
    ca.getParams().setProperty("Aralia", "AlbiziaIndexHeuristic", "Depth");
    ca.getParams().setProperty("Aralia", "@Internal", "hidden");
    // A map attribute is counted: its two entries give isroot_GRIF 2 in config, parsed back as a
    // Long.
    ca.getAttributes().put("isroot_GRIF", Map.of("top1", 1, "top2", 2));
    Statistic statistic = ModelUtils.createCompute(DOC, ca).getStatistic();
    JSONParser parser = new JSONParser();
    assertEquals(Map.of("AlbiziaIndexHeuristic", "Depth", "Times", "CountTime:3", "TimesIF", "CountTime:1"),
        parser.parse(statistic.getCaParams()));
    assertEquals(Map.of("CacheSize", "512", "isroot_GRIF", 2L, "AlbiziaIndexHeuristic", "Depth"),
        parser.parse(statistic.getConfig()));

    DefaultCaseAnalysis moca = ComputeManager.getEngine("moca").createEmptyCaseAnalysis("case");
    // A moca case, with no properties file of its own, yields just these two entries.
    assertEquals(Map.of("ComputeType", "MonteCarlo", "NbProc", "1"),
        parser.parse(ModelUtils.createCompute(DOC, moca).getStatistic().getConfig()));
  }

  @Test
  void errorTextMasksOnlyTheInvalidPath() {
    String masked = ModelUtils.createError(new InvalidPathException("/secret/a.GRIF", "bad char")).getException();
    // Without an index, the mask follows the reason directly.
    assertTrue(masked.startsWith("bad char : ### path masqued for rgpd reason ###"), masked);
    assertTrue(!masked.contains("secret"));
    String plain = ModelUtils.createError(new IllegalStateException("/visible")).getException();
    assertTrue(plain.startsWith("java.lang.IllegalStateException: /visible"), plain);
  }
}

/*
 * Starts the plug-in with the current user's code in the service's filtered set. It then checks
 * that the refusal is only logged at CONFIG level and that a later action and exit store nothing.
 */
package com.draririo.grifmonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cvt.Appl;
import Cvt.Events.ApplPublisher;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class FilteredUserTest {

  @Test
  void aFilteredUserIsOnlyLoggedAndLaterEventsReachNothing() throws Exception {
    // Capture must start before the plug-in does, or the filtered-user line could be missed.
    List<String> logged = StartedPlugin.captureLog();
    String code = String.valueOf(System.getProperty("user.name").hashCode());
    new Appl("GRIF");
    StartedPlugin started = new StartedPlugin(Set.of(code), List.of());
    StartedPlugin.await(() -> logged.contains("CONFIG grif-monitoring user " + code + " is filtered"));
    ApplPublisher.getInstance().fireActionPerformed("file.open");
    started.plugin.exit();
    assertEquals(List.of(), started.service.getRecords("users"));
    assertEquals(List.of(), started.service.getRecords("functions"));
    assertTrue(logged.stream().noneMatch(line -> line.startsWith("SEVERE")), logged.toString());
  }
}

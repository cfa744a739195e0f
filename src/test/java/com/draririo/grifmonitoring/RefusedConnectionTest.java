/*
 * Starts the plug-in with a wrong service password and checks that the refused connection is
 * dropped. The 401 is logged once, and a later action and exit do not log it again.
 */
package com.draririo.grifmonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Cvt.Appl;
import Cvt.Events.ApplPublisher;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RefusedConnectionTest {

  @Test
  void aConnectionRefusedWithAnErrorBodyIsNotKeptSoLaterEventsSendNothing() throws Exception {
    List<String> logged = StartedPlugin.captureLog();
    System.setProperty("satodev.ws.pass", "not-the-service-password");
    new Appl("GRIF");
    StartedPlugin started = new StartedPlugin(Set.of(), List.of());
    // The service's refusal is logged as SEVERE with its status.
    StartedPlugin.await(() -> logged.contains("SEVERE 401 UNAUTHORIZED"));
    ApplPublisher.getInstance().fireActionPerformed("file.open");
    started.plugin.exit();
    assertEquals(1, logged.stream().filter(line -> line.equals("SEVERE 401 UNAUTHORIZED")).count(), logged.toString());
  }
}

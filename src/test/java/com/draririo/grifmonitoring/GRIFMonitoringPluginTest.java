/*
 * Checks the plug-in's year check, and that a launcher setup refusing the plug-in stops its start
 * with the setup's message.
 */
package com.draririo.grifmonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cvt.Appl;

import Util.Exception.UserInterruptException;

import org.junit.jupiter.api.Test;

class GRIFMonitoringPluginTest {

  @Test
  void onlySoftwareYear2025IsCompatible() {
    GRIFMonitoringPlugin plugin = new GRIFMonitoringPlugin();
    // Only these two years are checked: 2025 is accepted and 2024 is refused.
    assertTrue(plugin.isCompatible(2025, "GRIF"));
    assertFalse(plugin.isCompatible(2024, "GRIF"));
  }

  @Test
  void aSetupThatRefusesThePluginInterruptsItsStartWithTheSetupsMessage() {
    // The host application must exist before the plug-in loads.
    new Appl("GRIF");
    System.setProperty("grif.monitoring.allowed", "false");
    try {
      UserInterruptException e = assertThrows(UserInterruptException.class, () -> new GRIFMonitoringPlugin().loadConfigAndInit());
      assertEquals("The monitoring plug-in is disabled by the launcher setup.", e.getMessage());
    } finally {
      // Cleared in finally so that later tests in the same JVM start without the refusing setup.
      System.clearProperty("grif.monitoring.allowed");
    }
  }
}

package com.draririo.grifmonitoring;

import Cvt.Plugin.PluginManager;

import com.draririo.grifmonitoring.model.Update;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import monitoringservice.MonitoringService;

/**
 * Starts the service stand-in on a free port, then the plug-in through the host stand-in as the
 * host does, with a fresh config folder. The host's application must be created first.
 */
class StartedPlugin {

  final MonitoringService service;
  final GRIFMonitoringPlugin plugin = new GRIFMonitoringPlugin();

  StartedPlugin(Set<String> filteredUsers, List<Update> updates) throws Exception {
    System.setProperty("grif.config.dir", Files.createTempDirectory("grif").toString());
    service = new MonitoringService(0, "grif", "local-stand-in", filteredUsers, updates);
    System.setProperty("satodev.ws.url", "http://localhost:" + service.getPort());
    PluginManager.getInstance().register(plugin);
    plugin.loadConfigAndInit();
  }

  /** Waits for the manager's timer (every 5 s) to make condition true. */
  static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    if (!condition.getAsBoolean()) {
      throw new AssertionError("not reached in 20 s");
    }
  }
}

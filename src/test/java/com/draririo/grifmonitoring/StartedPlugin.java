package com.draririo.grifmonitoring;

import Cvt.Plugin.PluginManager;

import Util.Logging.Loggeur;

import com.draririo.grifmonitoring.model.Update;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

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

  /** The plug-in's log lines from now on, as "LEVEL message", with CONFIG ones shown. */
  static List<String> captureLog() {
    List<String> logged = new CopyOnWriteArrayList<>();
    System.setProperty("grif.log.level", "CONFIG");
    Loggeur.log(Level.CONFIG, "test start");
    Logger.getLogger("GRIF").addHandler(new Handler() {
      @Override
      public void publish(LogRecord record) {
        logged.add(record.getLevel() + " " + record.getMessage());
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
    });
    return logged;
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

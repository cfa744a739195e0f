package com.draririo.grifmonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Cvt.Appl;
import Cvt.Events.ApplPublisher;

import Util.Logging.Loggeur;

import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class FilteredUserTest {

  @Test
  void aFilteredUserIsOnlyLoggedAndLaterEventsReachNothing() throws Exception {
    List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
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

/*
 * Checks that ConfigPanel copies the five share options to its check boxes and back.
 */
package com.draririo.grifmonitoring.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class ConfigPanelTest {

  @Test
  void theFiveOptionsGoToTheBoxesAndBackAndAMissingOneIsUnchecked() throws Exception {
    Properties props = new Properties();
    props.setProperty("share.errors", "true");
    props.setProperty("share.system", "false");
    // Upper-case TRUE still checks the box and is written back as true.
    props.setProperty("share.documents", "TRUE");
    props.setProperty("share.functions", "false");
    ConfigPanel panel = new ConfigPanel();
    panel._properties = props;
    panel.doCreate();
    // Round trip: options to boxes, then boxes back into the same Properties.
    panel.copyToCtrl();
    panel.copyFromCtrl();
    assertEquals("true", props.getProperty("share.errors"));
    assertEquals("false", props.getProperty("share.system"));
    assertEquals("true", props.getProperty("share.documents"));
    assertEquals("false", props.getProperty("share.functions"));
    // share.computes was never set; its unchecked box writes false.
    assertEquals("false", props.getProperty("share.computes"));
  }
}

package com.draririo.grifmonitoring.model;

/**
 * System facts (os, java, cpu, displays) as a JSON text.
 */
public class System {

  private String data;

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }
}

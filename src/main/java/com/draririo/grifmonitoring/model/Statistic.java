/*
 * Plain bean for a computation's timings and configuration, reached from Compute; its three text
 * fields hold JSON objects.
 */
package com.draririo.grifmonitoring.model;

/**
 * Times and configuration of a computation; the texts are JSON.
 */
public class Statistic {

  private long time;
  private String detailledTimes;
  private String config;
  /**
   * In the tests this holds only the options changed from the engine's defaults, plus the computed
   * time entries; names starting with '@' are left out.
   */
  private String caParams;

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public String getDetailledTimes() {
    return detailledTimes;
  }

  public void setDetailledTimes(String detailledTimes) {
    this.detailledTimes = detailledTimes;
  }

  public String getConfig() {
    return config;
  }

  public void setConfig(String config) {
    this.config = config;
  }

  public String getCaParams() {
    return caParams;
  }

  public void setCaParams(String caParams) {
    this.caParams = caParams;
  }
}

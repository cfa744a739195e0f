/*
 * Plain bean for an application version, shared by connections and change-log updates; its getters
 * and setters add no checks.
 */
package com.draririo.grifmonitoring.model;

/**
 * A version of the application, e.g. 17.10.0.0 named GRIF2025.10.
 */
public class ApplVersion {

  private String versionID;
  private String versionName;
  private int versionYear;
  private boolean deployed;

  public String getVersionID() {
    return versionID;
  }

  public void setVersionID(String versionID) {
    this.versionID = versionID;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public int getVersionYear() {
    return versionYear;
  }

  public void setVersionYear(int versionYear) {
    this.versionYear = versionYear;
  }

  public boolean isDeployed() {
    return deployed;
  }

  public void setDeployed(boolean deployed) {
    this.deployed = deployed;
  }
}

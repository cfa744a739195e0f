package com.draririo.grifmonitoring.model;

/**
 * One entry of the change log: the version it belongs to, and its text in French and English.
 */
public class Update {

  private ApplVersion numVers;
  private String textFr;
  private String textEn;

  public ApplVersion getNumVers() {
    return numVers;
  }

  public void setNumVers(ApplVersion numVers) {
    this.numVers = numVers;
  }

  public String getTextFr() {
    return textFr;
  }

  public void setTextFr(String textFr) {
    this.textFr = textFr;
  }

  public String getTextEn() {
    return textEn;
  }

  public void setTextEn(String textEn) {
    this.textEn = textEn;
  }
}

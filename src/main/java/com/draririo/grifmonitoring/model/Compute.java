/*
 * Plain bean for one finished computation, linked to its document and carrying a Statistic with
 * the timing and configuration texts.
 */
package com.draririo.grifmonitoring.model;

import java.util.Date;

/**
 * A finished computation: engine, state, complexity and statistics.
 */
public class Compute {

  private String computeType;
  private Date date;
  /**
   * The tests expect OK, WARNING or ERROR here, and stateMsg then holds the warning text or the
   * contents of the error file.
   */
  private String state;
  private String stateMsg;
  private String engineVersion;
  /**
   * The tests expect -1 for a case with a single 5000 ms step, and 3 once a second step is added.
   */
  private int complexe;
  private Statistic statistic;
  /**
   * The tests expect its code to equal the hash of the lowercased file path.
   */
  private Document document;

  public String getComputeType() {
    return computeType;
  }

  public void setComputeType(String computeType) {
    this.computeType = computeType;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getStateMsg() {
    return stateMsg;
  }

  public void setStateMsg(String stateMsg) {
    this.stateMsg = stateMsg;
  }

  public String getEngineVersion() {
    return engineVersion;
  }

  public void setEngineVersion(String engineVersion) {
    this.engineVersion = engineVersion;
  }

  public int getComplexe() {
    return complexe;
  }

  public void setComplexe(int complexe) {
    this.complexe = complexe;
  }

  public Statistic getStatistic() {
    return statistic;
  }

  public void setStatistic(Statistic statistic) {
    this.statistic = statistic;
  }

  public Document getDocument() {
    return document;
  }

  public void setDocument(Document document) {
    this.document = document;
  }
}

/*
 * Plain bean describing one start of the application and the service's reply to it. Function and
 * Error records each embed a connection and Document lists them, so the same user, system and
 * version travel with every kind of record. Getters and setters add no checks, and Jackson maps
 * the fields by their bean names.
 */
package com.draririo.grifmonitoring.model;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A start of the application: the user, its system, the version and the licence. The service
 * answers it with connectionError set when the connection is refused.
 */
public class Connection {

  /**
   * Holds the user code; the tests expect the hash code of the user.name property, as text.
   */
  private User user;
  /**
   * System facts as JSON; the tests find it null on the stored connection once sharing of system
   * facts is switched off.
   */
  private System system;
  /**
   * The running version; the tests expect id 17.10.0.0.
   */
  private ApplVersion applVersion;
  private String hasp;
  private String haspYear;
  private String haspSoc;
  private String haspType;
  private String haspStatus;
  private long timeLimit;
  private String module;

  /** The class travels with the error, so that a FilteredUserException stays one. */
  @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
  private Throwable connectionError;

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public System getSystem() {
    return system;
  }

  public void setSystem(System system) {
    this.system = system;
  }

  public ApplVersion getApplVersion() {
    return applVersion;
  }

  public void setApplVersion(ApplVersion applVersion) {
    this.applVersion = applVersion;
  }

  public String getHasp() {
    return hasp;
  }

  public void setHasp(String hasp) {
    this.hasp = hasp;
  }

  public String getHaspYear() {
    return haspYear;
  }

  public void setHaspYear(String haspYear) {
    this.haspYear = haspYear;
  }

  public String getHaspSoc() {
    return haspSoc;
  }

  public void setHaspSoc(String haspSoc) {
    this.haspSoc = haspSoc;
  }

  public String getHaspType() {
    return haspType;
  }

  public void setHaspType(String haspType) {
    this.haspType = haspType;
  }

  public String getHaspStatus() {
    return haspStatus;
  }

  public void setHaspStatus(String haspStatus) {
    this.haspStatus = haspStatus;
  }

  public long getTimeLimit() {
    return timeLimit;
  }

  public void setTimeLimit(long timeLimit) {
    this.timeLimit = timeLimit;
  }

  public String getModule() {
    return module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public Throwable getConnectionError() {
    return connectionError;
  }

  public void setConnectionError(Throwable connectionError) {
    this.connectionError = connectionError;
  }
}

package com.draririo.grifmonitoring.model;

/**
 * The user, known to the service only by a code (a hash of its name unless the licence is full).
 */
public class User {

  private String code;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }
}

package com.draririo.grifmonitoring.model;

/**
 * One use of a function of the application, by its action key.
 */
public class Function {

  private String key;
  private Connection connection;

  public Function() {
  }

  public Function(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setConnection(Connection connection) {
    this.connection = connection;
  }
}

package com.draririo.grifmonitoring.model;

/**
 * An error of the application: its stack trace as text, with the document open at that time.
 */
public class Error {

  private String exception;
  private Connection connection;
  private Document document;

  public String getException() {
    return exception;
  }

  public void setException(String exception) {
    this.exception = exception;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setConnection(Connection connection) {
    this.connection = connection;
  }

  public Document getDocument() {
    return document;
  }

  public void setDocument(Document document) {
    this.document = document;
  }
}

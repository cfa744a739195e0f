package com.draririo.grifmonitoring.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved document, known by the hash of its file name, with its statistics as a JSON text.
 */
public class Document {

  private String code;
  private String data;
  private User user;
  private List<Connection> connections = new ArrayList<>();

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public List<Connection> getConnections() {
    return connections;
  }

  public void setConnections(List<Connection> connections) {
    this.connections = connections;
  }

  public void addConnection(Connection connection) {
    connections.add(connection);
  }
}

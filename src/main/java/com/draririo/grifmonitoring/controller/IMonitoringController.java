/*
 * Declares the calls that send usage records to the monitoring web service and remove them again.
 * There is one create call per record kind, each returning the object the service sends back, and
 * one delete call per kind that takes a user.
 */
package com.draririo.grifmonitoring.controller;

import com.draririo.grifmonitoring.model.Compute;
import com.draririo.grifmonitoring.model.Connection;
import com.draririo.grifmonitoring.model.Document;
import com.draririo.grifmonitoring.model.Error;
import com.draririo.grifmonitoring.model.Function;
import com.draririo.grifmonitoring.model.System;
import com.draririo.grifmonitoring.model.User;

import java.util.List;

/**
 * Calls of the monitoring web service that record usage, and remove a user's records.
 */
public interface IMonitoringController {

  List<Connection> findAllConnections();

  Connection createConnection(Connection connection);

  Function createFunction(Function function);

  Error createError(Error error);

  System createSystem(System system);

  Document createDocument(Document document);

  Compute createCompute(Compute compute);

  /**
   * Takes only the user; its code is what ties the stored records to it.
   */
  void deleteSystems(User user);

  void deleteFunctions(User user);

  void deleteErrors(User user);

  void deleteDocuments(User user);

  void deleteCompute(User user);
}

package com.draririo.grifmonitoring.controller;

import com.draririo.grifmonitoring.model.Update;

import java.util.List;

/**
 * Calls of the monitoring web service about the updates of the application.
 */
public interface IUpdateController {

  List<Update> findAllUpdates();

  List<Update> findAllUpdates(Integer year);

  Update createUpdate(Update update);

  void deleteUpdates();
}

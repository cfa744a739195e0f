package com.draririo.grifmonitoring.controller;

import com.draririo.grifmonitoring.model.ApplVersion;

import java.util.Optional;

/**
 * Calls of the monitoring web service about the deployed versions of the application.
 */
public interface IVersionController {

  Optional<ApplVersion> getLastDeployedVersion(Integer year);
}

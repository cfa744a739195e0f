package com.draririo.grifmonitoring.exception;

/**
 * Sent back by the monitoring service in Connection.connectionError when the user is filtered:
 * the plug-in then stays silent instead of reporting an error.
 */
public class FilteredUserException extends Exception {

  public FilteredUserException(String message) {
    super(message);
  }
}

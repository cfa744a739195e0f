package com.draririo.grifmonitoring;

import Cvt.Launcher.GRIFSetup;

import Util.Exception.GrifRuntimeException;

/**
 * This exception could be thrown in some cases
 * acording to the letal mode of the launcher setup
 * /!\ This exception has not to be very relevant
 * just to throw fatal unhandled error 
 */
public class MonitoringException extends GrifRuntimeException {
    
  /**
   * Both constructors read the launcher's letal setting. The same flag drives setDisplayable, so a
   * non-letal exception is also not displayed.
   */
  public MonitoringException(Throwable e) {
    super(e.getMessage(), e);
    boolean letal = GRIFSetup.getInstance().isLetalGrifMonitoringException();
    setLetal(letal);
    setDisplayable(letal);
  }
  
  public MonitoringException(String e) {
    super(e);
    boolean letal = GRIFSetup.getInstance().isLetalGrifMonitoringException();
    setLetal(letal);
    setDisplayable(letal);
  }

}

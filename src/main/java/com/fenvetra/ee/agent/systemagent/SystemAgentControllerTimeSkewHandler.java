/*
 * Supplies a controller host, port and machine ID, fixed at construction, to the shared time skew
 * check and keeps the check always enabled. SystemAgent runs it once right after registration and
 * then every five minutes on its scheduler, logging through a dedicated log4j logger.
 */
package com.fenvetra.ee.agent.systemagent;

import com.fenvetra.ee.agent.commonservices.timeskewhandling.AControllerTimeSkewHandler;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import org.apache.log4j.Logger;

public class SystemAgentControllerTimeSkewHandler extends AControllerTimeSkewHandler{

  private final String controllerHost;
  private final int controllerPort;
  private final String machineID;

  public SystemAgentControllerTimeSkewHandler(String controllerHost, int controllerPort, String machineID) {
    super(new Log4JLogger( Logger.getLogger("com.fenvetra.ControllerTimeSkewHandler")));
    this.controllerHost = controllerHost;
    this.controllerPort = controllerPort;
    this.machineID = machineID;
  }

  @Override
  protected String getControllerHost() {
    return controllerHost;
  }

  @Override
  protected int getControllerPort() {
    return controllerPort;
  }

  @Override
  protected String getMachineID() {
    return machineID;
  }

  @Override
  protected boolean isSkewCheckDisabled() {
    return false;
  }

}

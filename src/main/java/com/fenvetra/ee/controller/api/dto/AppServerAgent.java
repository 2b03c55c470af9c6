/*
 * Carries one agent's details together with where the agent sits: application, component, node and
 * host, each given as a name and a numeric id. It also records whether the node is registered and
 * how many license units it uses. No method derives one field from another, so whoever fills the
 * object must keep names and ids consistent.
 */
package com.fenvetra.ee.controller.api.dto;

public class AppServerAgent implements SingularitySerializable
{
  private static final long serialVersionUID = 1L;
  /**
   * The agent object is held by reference, while the fields below place it within an application,
   * component, node and host.
   */
  private AAppDynamicsAgent agentDetails;
  /**
   * This flag is false until set.
   */
  private boolean registeredNode;

  private String applicationName;
  /**
   * The ids are primitive longs, so an unset id reads 0, and this object alone cannot tell it
   * apart from a real id of 0.
   */
  private long applicationId;
  private String applicationComponentName;
  private long applicationComponentId;
  /**
   * The host name and the machine id describe the same host but are set separately, and neither is
   * checked against the other.
   */
  private String hostName;
  private long machineId;

  private long applicationComponentNodeId;
  private String applicationComponentNodeName;

  /**
   * The license unit count is a primitive int and is 0 when never set.
   */
  private int numberOfLicenseUnits;

  public AAppDynamicsAgent getAgentDetails()
  {
    return this.agentDetails;
  }

  public void setAgentDetails(AAppDynamicsAgent agentDetails)
  {
    this.agentDetails = agentDetails;
  }

  public boolean isRegisteredNode()
  {
    return this.registeredNode;
  }

  public void setRegisteredNode(boolean registeredNode)
  {
    this.registeredNode = registeredNode;
  }

  public long getApplicationId()
  {
    return applicationId;
  }

  public void setApplicationId(long applicationId)
  {
    this.applicationId = applicationId;
  }

  public String getApplicationName()
  {
    return this.applicationName;
  }

  public void setApplicationName(String applicationName)
  {
    this.applicationName = applicationName;
  }

  public String getApplicationComponentName()
  {
    return this.applicationComponentName;
  }

  public void setApplicationComponentName(String applicationComponentName)
  {
    this.applicationComponentName = applicationComponentName;
  }

  public long getApplicationComponentId() {
    return applicationComponentId;
  }

  public void setApplicationComponentId(long applicationComponentId) {
    this.applicationComponentId = applicationComponentId;
  }

  public long getApplicationComponentNodeId() {
    return applicationComponentNodeId;
  }

  public void setApplicationComponentNodeId(long applicationComponentNodeId) {
    this.applicationComponentNodeId = applicationComponentNodeId;
  }

  public String getApplicationComponentNodeName() {
    return this.applicationComponentNodeName;
  }

  public void setApplicationComponentNodeName(String applicationComponentNodeName) {
    this.applicationComponentNodeName = applicationComponentNodeName;
  }

  public String getHostName() { return this.hostName; }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public long getMachineId() { return this.machineId; }

  public void setMachineId(long machineId) {
    this.machineId = machineId;
  }

  public int getNumberOfLicenseUnits() {
    return numberOfLicenseUnits;
  }

  public void setNumberOfLicenseUnits(int numberOfLicenseUnits) {
    this.numberOfLicenseUnits = numberOfLicenseUnits;
  }
}

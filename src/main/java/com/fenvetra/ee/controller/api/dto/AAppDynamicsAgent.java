/*
 * Persistent record of one installed agent. It holds its type, its version string and numeric
 * release parts, where and when it was installed and last started, and the latest runtime, startup
 * options, system properties and environment variables. Each of those latest values has a matching
 * history array. Id and version come from APersistentObject. Every accessor stores or returns the
 * reference it is given, so callers share arrays and Date objects with this object.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.Date;

@IgnoreProtoGen
public class AAppDynamicsAgent
	  extends APersistentObject
{
	  /**
	   * Stays at 1 unless the serialized form changes in a way old data cannot be read with.
	   */
	  private static final long serialVersionUID = 1L;

	  private AgentType type;
	  private String agentVersion;
	  /**
	   * The release numbers are held apart from agentVersion, and nothing here keeps the string
	   * and the numbers consistent; each defaults to 0 when unset.
	   */
	  private int majorRelease;
	  private int minorRelease;
	  private int pointRelease;
	  private int agentPointRelease;
	  private String installDir;
	  /**
	   * Date objects are kept by reference, so changing a Date after passing it in also changes
	   * this record.
	   */
	  private Date installTime;
	  private Date lastStartTime;
	  private String latestAgentRuntime;

	  /**
	   * These arrays hold only the latest observed values; their past values live in the history
	   * arrays below.
	   */
	  private String[] latestVmStartupOptions;
	  private NameValuePair[] latestVmSystemProperties;
	  private NameValuePair[] latestEnvironmentVariables;

	  /**
	   * One history array per latest value: agent version, runtime, VM startup options, system
	   * properties and environment variables, each as RuntimeEnvironmentProperty entries.
	   */
	  private RuntimeEnvironmentProperty[] agentVersionsHistory;
	  private RuntimeEnvironmentProperty[] agentRuntimeHistory;
	  private RuntimeEnvironmentProperty[] vmStartupOptionsHistory;
	  private RuntimeEnvironmentProperty[] vmSystemPropertiesHistory;
	  private RuntimeEnvironmentProperty[] environmentVariablesHistory;

	  public AgentType getType()
	  {
	    return this.type;
	  }

	  public void setType(AgentType type) {
	    this.type = type;
	  }

	  public String getAgentVersion() {
	    return this.agentVersion;
	  }

	  public void setAgentVersion(String agentVersion) {
	    this.agentVersion = agentVersion;
	  }

	  public int getMajorRelease() {
	    return this.majorRelease;
	  }

	  public void setMajorRelease(int majorRelease) {
	    this.majorRelease = majorRelease;
	  }

	  public int getMinorRelease() {
	    return this.minorRelease;
	  }

	  public void setMinorRelease(int minorRelease) {
	    this.minorRelease = minorRelease;
	  }

	  public int getPointRelease() {
	    return this.pointRelease;
	  }

	  public void setPointRelease(int pointRelease) {
	    this.pointRelease = pointRelease;
	  }

	  public int getAgentPointRelease() {
	    return this.agentPointRelease;
	  }

	  public void setAgentPointRelease(int agentPointRelease) {
	    this.agentPointRelease = agentPointRelease;
	  }

	  public String getInstallDir() {
	    return this.installDir;
	  }

	  public void setInstallDir(String installDir) {
	    this.installDir = installDir;
	  }

	  public Date getInstallTime() {
	    return this.installTime;
	  }

	  public void setInstallTime(Date installTime) {
	    this.installTime = installTime;
	  }

	  public Date getLastStartTime() {
	    return this.lastStartTime;
	  }

	  public void setLastStartTime(Date lastStartTime) {
	    this.lastStartTime = lastStartTime;
	  }

	  public String getLatestAgentRuntime() {
	    return this.latestAgentRuntime;
	  }

	  public void setLatestAgentRuntime(String latestAgentRuntime) {
	    this.latestAgentRuntime = latestAgentRuntime;
	  }

	  /**
	   * The caller gets the same array this object holds, so writing into it alters this record.
	   */
	  public String[] getLatestVmStartupOptions() {
	    return this.latestVmStartupOptions;
	  }

	  /**
	   * The array is stored as given, not copied, and null is accepted.
	   */
	  public void setLatestVmStartupOptions(String[] latestVmStartupOptions) {
	    this.latestVmStartupOptions = latestVmStartupOptions;
	  }

	  /**
	   * Returns the stored array itself, or null if none was set.
	   */
	  public NameValuePair[] getLatestVmSystemProperties() {
	    return this.latestVmSystemProperties;
	  }

	  public void setLatestVmSystemProperties(NameValuePair[] latestVmSystemProperties) {
	    this.latestVmSystemProperties = latestVmSystemProperties;
	  }

	  public NameValuePair[] getLatestEnvironmentVariables()
	  {
	    return this.latestEnvironmentVariables;
	  }

	  public void setLatestEnvironmentVariables(NameValuePair[] latestEnvironmentVariables)
	  {
	    this.latestEnvironmentVariables = latestEnvironmentVariables;
	  }

	  public RuntimeEnvironmentProperty[] getAgentVersionsHistory()
	  {
	    return this.agentVersionsHistory;
	  }

	  public void setAgentVersionsHistory(RuntimeEnvironmentProperty[] agentVersionsHistory)
	  {
	    this.agentVersionsHistory = agentVersionsHistory;
	  }

	  public RuntimeEnvironmentProperty[] getAgentRuntimeHistory() {
	    return this.agentRuntimeHistory;
	  }

	  public void setAgentRuntimeHistory(RuntimeEnvironmentProperty[] agentRuntimeHistory) {
	    this.agentRuntimeHistory = agentRuntimeHistory;
	  }

	  public RuntimeEnvironmentProperty[] getVmStartupOptionsHistory()
	  {
	    return this.vmStartupOptionsHistory;
	  }

	  public void setVmStartupOptionsHistory(RuntimeEnvironmentProperty[] vmStartupOptionsHistory)
	  {
	    this.vmStartupOptionsHistory = vmStartupOptionsHistory;
	  }

	  public RuntimeEnvironmentProperty[] getVmSystemPropertiesHistory()
	  {
	    return this.vmSystemPropertiesHistory;
	  }

	  /**
	   * Stores the passed array as the system-properties history; the parameter name differs from
	   * the field but the value lands in vmSystemPropertiesHistory.
	   */
	  public void setVmSystemPropertiesHistory(RuntimeEnvironmentProperty[] setVmSystemPropertiesHistory)
	  {
	    this.vmSystemPropertiesHistory = setVmSystemPropertiesHistory;
	  }

	  public RuntimeEnvironmentProperty[] getEnvironmentVariablesHistory()
	  {
	    return this.environmentVariablesHistory;
	  }

	  /**
	   * Like the other history setters, keeps the array reference without a copy.
	   */
	  public void setEnvironmentVariablesHistory(RuntimeEnvironmentProperty[] environmentVariablesHistory)
	  {
	    this.environmentVariablesHistory = environmentVariablesHistory;
	  }
}

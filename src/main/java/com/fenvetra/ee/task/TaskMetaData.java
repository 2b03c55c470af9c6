/*
 * Holds the settings shared by every task kind: identity, timeouts, verifier and output-capture
 * options, argument definitions and a custom handler name. Subclasses add their kind-specific
 * fields and set the protected taskType in their constructors. TaskReader creates the subclass
 * first, then fills these common fields through the setters. The verifier flag and the
 * verifierData object are stored separately, and toString prints the verifier details only when
 * the flag is on and an object is present.
 */
package com.fenvetra.ee.task;

import java.util.List;

/**
 * The wrapper for meta data associated with a TASK
 */
public class TaskMetaData
{
    protected TaskType taskType;
    protected String name;
    protected String description;
    protected String displayName;
    protected String taskDir;
    /**
     * Read from the "execution-timeout-in-secs" tag, so the unit is seconds.
     */
    protected int executionTimeOutInSeconds;
    protected boolean isVerifierEnabled;
    protected VerifierData verifierData;
    /**
     * TaskReader defaults this to true when the "output-capture-enabled" tag is missing or empty,
     * unlike the other boolean flags, which default to false.
     */
    protected boolean isOutputCaptureEnabled;
    /**
     * Read from the "output-capture-timeperiod-in-secs" tag, so it counts seconds.
     */
    protected int outputCaptureTimePeriod;
    /**
     * TaskReader supplies a list here, which is empty when no "task-arguments" element exists.
     */
    protected List<ArgumentMetaData> argMetaData;
    protected String customTaskHandler;

    public TaskType getTaskType()
    {
        return taskType;
    }

    public void setTaskType(TaskType taskType)
    {
        this.taskType = taskType;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName= displayName;
    }

    public String getTaskDir()
    {
        return taskDir;
    }

    public void setTaskDir(String taskDir)
    {
        this.taskDir = taskDir;
    }

    public boolean isVerifierEnabled()
    {
        return isVerifierEnabled;
    }

    public void setVerifierEnabled(boolean verifierEnabled)
    {
        this.isVerifierEnabled = verifierEnabled;
    }

    public VerifierData getVerifierData()
    {
        return verifierData;
    }

    public void setVerifierData(VerifierData verifierData)
    {
        this.verifierData = verifierData;
    }

    public boolean isOutputCaptureEnabled()
    {
        return isOutputCaptureEnabled;
    }

    public void setOutputCaptureEnabled(boolean outputCaptureEnabled)
    {
        isOutputCaptureEnabled = outputCaptureEnabled;
    }

    public int getOutputCaptureTimePeriod()
    {
        return outputCaptureTimePeriod;
    }

    public void setOutputCaptureTimePeriod(int outputCaptureTimePeriod)
    {
        this.outputCaptureTimePeriod = outputCaptureTimePeriod;
    }

    public int getExecutionTimeOutInSeconds()
    {
        return executionTimeOutInSeconds;
    }

    public void setExecutionTimeOutInSeconds(int executionTimeOutInSeconds)
    {
        this.executionTimeOutInSeconds= executionTimeOutInSeconds;
    }

    public List<ArgumentMetaData> getArgsMetaData()
    {
        return argMetaData;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here and in toString.
     */
    public void setArgsMetaData(List<ArgumentMetaData> argMetaData)
    {
        this.argMetaData = argMetaData;
    }

    public String getCustomTaskHandler()
    {
        return customTaskHandler;
    }

    public void setCustomTaskHandler(String customTaskHandler)
    {
        this.customTaskHandler = customTaskHandler;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("TASK Data [");
        sb.append("TASK TYPE: ").append(taskType);
        sb.append("; Name: ").append(name);
        sb.append("; Desc: ").append(description);
        sb.append("; Argument Meta Data: ").append(this.argMetaData);
        sb.append("; isVerifierEnabled: ").append(this.isVerifierEnabled);
        sb.append("; isOutputCaptureEnabled: ").append(this.isOutputCaptureEnabled);
        sb.append("; outputCaptureTimePeriod: ").append(this.outputCaptureTimePeriod);
        // Both checks are needed: the flag can be true while verifierData is still null, and
        // calling toString on null would throw NullPointerException.
        if (this.isVerifierEnabled && verifierData != null)
        {
            sb.append("; ").append(this.verifierData.toString());
        }
        sb.append("]");
        return sb.toString();
    }
}

/*
 * Describes a task that runs an external program, either a file path or a command, along with an
 * arguments pattern, a working directory and whether to block until the process ends. TaskReader
 * builds one from an "executable-task" element and fills only the field chosen by execTaskType.
 * For FILE it fills filePath, for COMMAND it fills commandName, and the other field stays null.
 * The reader then sets the fields inherited from TaskMetaData on this same object.
 */
package com.fenvetra.ee.task;

import java.util.Map;

/**
 * The Meta data class for Executable Tasks
 */
public class ExecTaskMetaData extends TaskMetaData
{
    private ExecTaskType execTaskType;
    private String filePath;
    private String commandName;
    private String argPattern;
    private String workingDir;
    /**
     * TaskReader sets this with Boolean.parseBoolean, so a missing "wait-for-process-exit" tag, or
     * any text other than "true" in any letter case, gives false.
     */
    private boolean waitForProcessExit;
    private Map<String, String> scriptMap;

    public ExecTaskMetaData()
    {
        // Fixes the inherited taskType so the task kind matches this subclass from construction
        // on; setTaskType can still overwrite it later.
        taskType = TaskType.EXECUTABLE;
    }

    public ExecTaskType getExecTaskType()
    {
        return execTaskType;
    }

    public void setExecTaskType(ExecTaskType execTaskType)
    {
        this.execTaskType = execTaskType;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getCommandName()
    {
        return commandName;
    }

    public void setCommandName(String commandName)
    {
        this.commandName = commandName;
    }

    public String getArgsPattern()
    {
        return argPattern;
    }

    public void setArgsPattern(String argPattern)
    {
        this.argPattern = argPattern;
    }

    public String getWorkingDir()
    {
        return workingDir;
    }

    public void setWorkingDir(String workingDir)
    {
        this.workingDir = workingDir;
    }

    public boolean isWaitForProcessExit()
    {
        return waitForProcessExit;
    }

    public void setWaitForProcessExit(boolean waitForProcessExit)
    {
        this.waitForProcessExit = waitForProcessExit;
    }

    public Map<String, String> getScriptMap()
    {
        return scriptMap;
    }

    public void setScriptMap(Map<String, String> scriptMap)
    {
        this.scriptMap = scriptMap;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" Exec Task Data [");
        sb.append("Exec Task TYPE: ").append(execTaskType);
        sb.append("; File Path: ").append(filePath);
        sb.append("; Command Name: ").append(commandName);
        sb.append("; Working Dir: ").append(workingDir);
        sb.append("; Wait For Process Exit: ").append(waitForProcessExit);
        sb.append("]");
        return sb.toString();
    }

}

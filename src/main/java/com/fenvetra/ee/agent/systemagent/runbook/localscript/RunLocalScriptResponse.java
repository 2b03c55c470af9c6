/*
 * Mutable holder for the outcome of running a local script for one operation: the operation and
 * GUID identifiers, whether an error happened before execution and its throwable, the exit code,
 * the path of the produced zip, the captured first lines of output and the log files that were not
 * found. The accessors do nothing beyond reading and assigning fields, so unset values stay at
 * their defaults: 0 for the ids and exit code, false for the flag and null for the references.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript;

public class RunLocalScriptResponse
{
    private long operationId;
    private String actionGUID;
    private String violationGUID;
    private boolean preExecutionErrorOccurred;
    private Throwable throwable;
    private int exitCode;
    private String zipFilePath;
    /**
     * Absent until a zip path is assigned; null means none was recorded.
     */
    private StringBuilder firstNLines;
    private String[] logFilesNotFound;

    public boolean hasPreExecutionErrorOccurred()
    {
        return preExecutionErrorOccurred;
    }

    public void setPreExecutionErrorOccurred(boolean preExecutionErrorOccurred)
    {
        this.preExecutionErrorOccurred = preExecutionErrorOccurred;
    }

    public Throwable getThrowable()
    {
        return throwable;
    }

    public void setThrowable(Throwable throwable)
    {
        this.throwable = throwable;
    }

    public String getViolationGUID()
    {
        return violationGUID;
    }

    public void setViolationGUID(String violationGUID)
    {
        this.violationGUID = violationGUID;
    }

    public String getActionGUID()
    {
        return actionGUID;
    }

    public void setActionGUID(String actionGUID)
    {
        this.actionGUID = actionGUID;
    }

    public int getExitCode()
    {
        return exitCode;
    }

    public void setExitCode(int exitCode)
    {
        this.exitCode = exitCode;
    }

    public String[] getLogFilesNotFound()
    {
        return logFilesNotFound;
    }

    public void setLogFilesNotFound(String[] logFilesNotFound)
    {
        // Stores the caller's array reference, so later changes to that array are visible through
        // the getter.
        this.logFilesNotFound = logFilesNotFound;
    }

    public String getZipFilePath()
    {
        return zipFilePath;
    }

    public void setZipFilePath(String zipFilePath)
    {
        this.zipFilePath = zipFilePath;
    }

    /**
     * Returns the stored StringBuilder itself, so text appended through the returned builder
     * changes this response.
     */
    public StringBuilder getFirstNLines()
    {
        return firstNLines;
    }

    /**
     * Keeps the caller's builder, not a snapshot of its text, so later appends by the caller also
     * show up here.
     */
    public void setFirstNLines(StringBuilder firstNLines)
    {
        this.firstNLines = firstNLines;
    }

    public long getOperationId()
    {
        return operationId;
    }

    public void setOperationId(long operationId)
    {
        this.operationId = operationId;
    }
}

/*
 * Holds the settings of a verifier that checks a task's output text: which stream or file to read,
 * the file path when reading a file, and the success and failure expressions. TaskReader fills it
 * when the verifier type text is exactly "log-message-verifier". It converts the source tag with
 * LogMessageVerifierSource.valueOf applied to the upper-cased text.
 */
package com.fenvetra.ee.task;

/**
 * Verifier Meta Data representation for Log Message Verifier
 */
public class LogMessageVerifierData extends VerifierData
{
    /**
     * For example, source text "stderr" becomes STDERR, while any other word, such as "log", makes
     * TaskReader throw InvalidTaskMetaDataException.
     */
    private LogMessageVerifierSource source;
    private String filePath;
    private String successExpression;
    private String failureExpression;

    public LogMessageVerifierData()
    {
        verifierType = VerifierType.LOG_MESSAGE_VERIFIER;
    }

    public LogMessageVerifierSource getSource()
    {
        return source;
    }

    public void setSource(LogMessageVerifierSource source)
    {
        this.source = source;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getSuccessExpression()
    {
        return successExpression;
    }

    public void setSuccessExpression(String successExpression)
    {
        this.successExpression = successExpression;
    }

    public String getFailureExpression()
    {
        return failureExpression;
    }

    public void setFailureExpression(String failureExpression)
    {
        this.failureExpression = failureExpression;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("|nLog Message Verifier Data -");
        sb.append("\nSuccess Expression ").append(successExpression);
        sb.append("\nFailure Expression ").append(failureExpression);
        sb.append("\nFilePath ").append(filePath);
        return sb.toString();
    }

}

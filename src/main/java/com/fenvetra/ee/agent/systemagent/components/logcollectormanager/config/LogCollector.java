/*
 * Mutable value object for one monitored log file: its name, file path, display name, poll
 * frequency in seconds, filter expression, and compression and truncate thresholds. It is built
 * from a parsed log-file element or from an HTTP add request, kept in LogCollectorConfig's hash
 * set, and written back to XML field by field.
 */
package com.fenvetra.ee.agent.systemagent.components.logcollectormanager.config;

public class LogCollector {

    private String name;
    private String logFilePath;
    private String displayName;
    private int frequencyInSeconds;
    private String filterExpression;
    private int compressionThreshold;
    private int truncateThreshold;

    /**
     * displayName is not a constructor argument, so it stays null until setDisplayName is called.
     */
    public LogCollector(String name, String logFilePath, int frequencyInSeconds, String filterExpression,
                        int compressionThreshold, int truncateThreshold) {
        this.name = name;
        this.logFilePath = logFilePath;
        this.frequencyInSeconds = frequencyInSeconds;
        this.filterExpression = filterExpression;
        this.compressionThreshold = compressionThreshold;
        this.truncateThreshold = truncateThreshold;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public int getFrequencyInSeconds() {
        return frequencyInSeconds;
    }

    public void setFrequencyInSeconds(int frequencyInSeconds) {
        this.frequencyInSeconds = frequencyInSeconds;
    }

    public String getFilterExpression() {
        return filterExpression;
    }

    public void setFilterExpression(String filterExpression) {
        this.filterExpression = filterExpression;
    }

    public int getCompressionThreshold() {
        return compressionThreshold;
    }

    public void setCompressionThreshold(int compressionThreshold) {
        this.compressionThreshold = compressionThreshold;
    }

    public int getTruncateThreshold() {
        return truncateThreshold;
    }

    public void setTruncateThreshold(int truncateThreshold) {
        this.truncateThreshold = truncateThreshold;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Two collectors are equal when name, log file path, frequency and compression threshold
     * match; filter expression, truncate threshold and display name are not compared. name and
     * logFilePath are dereferenced here and in hashCode, so both must be non-null or a
     * NullPointerException follows.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LogCollector)) return false;
        if (this == o) return true;
        LogCollector that = (LogCollector) o;
        return compressionThreshold == that.compressionThreshold &&
                frequencyInSeconds == that.frequencyInSeconds &&
                        name.equals(that.name) &&
                        logFilePath.equals(that.logFilePath);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + logFilePath.hashCode();
        // A null filter expression adds 0 to the hash rather than throwing.
        result = 31 * result + (filterExpression != null ? filterExpression.hashCode() : 0);
        result = 31 * result + frequencyInSeconds;
        result = 31 * result + (compressionThreshold ^ (compressionThreshold >>> 32));
        return result;
    }

    /**
     * Gives one labelled line per field, with the name shown as Identifier; thresholds and display
     * name are left out, and a null field prints as null.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Identifier :").append(name);
        sb.append("\n");
        sb.append("Log File Path  :").append(logFilePath);
        sb.append("\n");
        sb.append("Filter Expression  :").append(filterExpression);
        sb.append("\n");
       sb.append("Monitoring Frequency  :").append(frequencyInSeconds);
        sb.append("\n");
        return sb.toString();
    }

}

/*
 * Asks an agent to add a named log collector. The path, polling frequency, compress and truncate
 * thresholds and filter expression are carried as named arguments. The name travels as the last
 * URL segment: the outgoing constructor appends it to the collector prefix, and the servlet
 * constructor cuts it back out. Numeric settings are stored as decimal strings and read back as
 * INVALID_INT_VALUE whenever they are missing or unparsable.
 */
package com.fenvetra.ee.rest.agent.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

public class LogCollectorAddRequest extends AAgentRequest {
    private String logCollectorName;

    public static final String LOG_COLLECTOR_ADD_URL_SUFFIX = "/agent/logcollector/";

    public static final String PATH = "path";
    public static final String FREQUENCY_IN_SECONDS = "frequency-in-seconds";
    public static final String COMPRESS_THRESHOLD_IN_BYTES = "compress-threshold-in-bytes";
    public static final String TRUNCATE_THRESHOLD_IN_BYTES = "truncate-threshold-in-bytes";
    public static final String FILTER_EXPRESSION = "filter-expression";
    /**
     * Returned by the numeric getters when a value is missing or not an integer, so a stored -1
     * reads back the same as a missing one.
     */
    public static final int INVALID_INT_VALUE = -1;

    public LogCollectorAddRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);
        // Takes the text after the last slash, so "/agent/logcollector/syslog" yields "syslog" and
        // a URL ending in a slash yields an empty name.
        logCollectorName = url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public LogCollectorAddRequest(long machineId, String logCollectorName, ILogger logger) {
        super(machineId, logger);
        // No operation is set here, so the request keeps whatever operation the base class
        // assigns.
        url = LOG_COLLECTOR_ADD_URL_SUFFIX + logCollectorName;
        this.logCollectorName = logCollectorName;
    }

    public String getLogCollectorName() {
        return logCollectorName;
    }

    public String getPath() {
        return getValueForArgument(PATH);
    }

    public void setPath(String path) {
        addArgumentWithNoAttributes(PATH, path);
    }

    public int getFrequencyInSeconds() {
        int toReturn = INVALID_INT_VALUE;
        try {
            String arg = getValueForArgument(FREQUENCY_IN_SECONDS);
            // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
            // out-of-range text. Each of these cases falls back to INVALID_INT_VALUE.
            toReturn = Integer.parseInt(arg);
        } catch (NumberFormatException e) {
            /* don't throw exception because the arg may be missing */
        }
        return toReturn;
    }

    public void setFrequencyInSeconds(int frequencyInSeconds) {
        addArgumentWithNoAttributes(FREQUENCY_IN_SECONDS, String.valueOf(frequencyInSeconds));
    }

    public int getCompressThresholdInBytes() {
        int toReturn = INVALID_INT_VALUE;
        try {
            String arg = getValueForArgument(COMPRESS_THRESHOLD_IN_BYTES);
            toReturn = Integer.parseInt(arg);
        } catch (NumberFormatException e) {
            /* don't throw exception because the arg may be missing */
        }
        return toReturn;
    }

    public void setCompressThresholdInBytes(int compressThresholdInBytes) {
        addArgumentWithNoAttributes(COMPRESS_THRESHOLD_IN_BYTES, String.valueOf(compressThresholdInBytes));
    }

    public int getTruncateThresholdInBytes() {
        int toReturn = INVALID_INT_VALUE;
        try {
            String arg = getValueForArgument(TRUNCATE_THRESHOLD_IN_BYTES);
            toReturn = Integer.parseInt(arg);
        } catch (NumberFormatException e) {
            /* don't throw exception because the arg may be missing */
        }
        return toReturn;
    }

    public void setTruncateThresholdInBytes(int truncateThresholdInBytes) {
        addArgumentWithNoAttributes(TRUNCATE_THRESHOLD_IN_BYTES, String.valueOf(truncateThresholdInBytes));
    }

    public String getFilterExpression() {
        return getValueForArgument(FILTER_EXPRESSION);
    }

    public void setFilterExpression(String filterExpression) {
        addArgumentWithNoAttributes(FILTER_EXPRESSION, filterExpression);
    }
}

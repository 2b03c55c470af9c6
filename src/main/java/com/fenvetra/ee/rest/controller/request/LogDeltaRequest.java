/*
 * Builds and reads a log collector request that carries one delta of a log file as named
 * arguments: file name, timestamp, compression flag and lengths, truncation flag and the delta
 * content. The constants are the argument keys used by both the setters and the getters, so a key
 * change here changes what is sent and what is read. The flags are written as "1" or "0", and the
 * readers treat any value other than "0" as set.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.util.logging.ILogger;

import javax.servlet.http.HttpServletRequest;

public class LogDeltaRequest extends AControllerRequest
{
    public static final String LOG_COLLECTOR_DATA = "logcollectordata";
    public static final String LOG_FILE_NAME = "log-file-name";
    public static final String TIMESTAMP = "timestamp";
    // Arguments giving info about compressed data
    // when COMPRESSED is set to 1, original-byte-length-before-compression and
    // byte-lenth-after-compression are set too
    public static final String COMPRESSED = "compressed";
    public static final String TRUNCATED = "truncated";
    public static final String ORIGINAL_BYTE_LENGTH_BEFORE_COMPRESSION = "original-byte-length-before-compression";
    /**
     * The key must stay exactly as written, since values are stored and looked up by this string.
     */
    public static final String BYTE_LENGTH_AFTER_COMPRESSION = "byte-lenth-after-compression";

    public static final String DELTA_CONTENT = "delta-content";

    public LogDeltaRequest(HttpServletRequest request, ILogger log) throws RequestReadException
    {
        super(request, log);
    }

    public LogDeltaRequest(String host, int port, String authKey, String logCollectorName, ILogger log)
    {
        super(host, port, authKey, log);
        // Appends the collector name to the parent's base URL, so "/api" with collector "app-logs"
        // becomes "/api/app-logs".
        this.url += "/" + logCollectorName;
    }

    public void setLogFileName(String logFileName)
    {
        addArgumentWithNoAttributes(LOG_FILE_NAME, logFileName);
    }

    public void setTimeStamp(String timeStamp)
    {
        addArgumentWithNoAttributes(TIMESTAMP, timeStamp);
    }

    /**
     * Writes the flag together with both lengths, which is what lets getOriginalByteLength and
     * getAfterCompressionByteLength return values instead of -1.
     */
    public void setCompressedData(int byteLength, int byteLengthAfter)
    {
        addArgumentWithNoAttributes(COMPRESSED, String.valueOf(1));
        addArgumentWithNoAttributes(ORIGINAL_BYTE_LENGTH_BEFORE_COMPRESSION, String.valueOf(byteLength));
        addArgumentWithNoAttributes(BYTE_LENGTH_AFTER_COMPRESSION, String.valueOf(byteLengthAfter));
    }

    public void setRegularData()
    {
        addArgumentWithNoAttributes(COMPRESSED, String.valueOf(0));
    }

    public void setDeltaContent(String deltaContent)
    {
        addArgumentWithNoAttributes(DELTA_CONTENT, deltaContent);
    }

    /**
     * Stores "1" for true and "0" for false, matching how isTruncated reads the flag.
     */
    public void setTruncatedFlag(boolean truncated)
    {
        if (truncated)
        {
            addArgumentWithNoAttributes(TRUNCATED, String.valueOf(1));
        }
        else
        {
            addArgumentWithNoAttributes(TRUNCATED, String.valueOf(0));
        }
    }

    public String getLogFileName()
    {
        return getValueForArgument(LOG_FILE_NAME);
    }

    public String getTimeStamp()
    {
        return getValueForArgument(TIMESTAMP);
    }

    /**
     * A missing argument is null, not "0", so a request with no setRegularData or
     * setCompressedData call still counts as compressed.
     */
    @Override
    public boolean isCompressed()
    {
        String compressedFlag = getValueForArgument(COMPRESSED);

        return !"0".equals(compressedFlag);
    }

    /**
     * As with isCompressed, only an explicit "0" gives false; a missing flag counts as truncated.
     */
    public boolean isTruncated()
    {
        String truncatedFlag = getValueForArgument(TRUNCATED);

        return !"0".equals(truncatedFlag);
    }

    /**
     * Gives -1 when the argument is missing or not a number, as Integer.parseInt throws
     * NumberFormatException on null too.
     */
    public int getOriginalByteLength()
    {
        try
        {
            return Integer.parseInt(getValueForArgument(ORIGINAL_BYTE_LENGTH_BEFORE_COMPRESSION));
        }
        catch (NumberFormatException nfe)
        {
            return -1;
        }
    }

    public int getAfterCompressionByteLength()
    {
        try
        {
            return Integer.parseInt(getValueForArgument(BYTE_LENGTH_AFTER_COMPRESSION));
        }
        catch (NumberFormatException nfe)
        {
            return -1;
        }
    }

    public String getDeltaContent()
    {
        return getValueForArgument(DELTA_CONTENT);
    }
}

/*
 * Checks CompressionUtility's deflate round trip, including a CompressedObject rebuilt from its
 * three fields the way a receiver does. It also checks the Base64 text form a LogFileMonitor delta
 * takes once compressed, and that corrupt or truncated input raises DataFormatException.
 */
package com.fenvetra.ee.util.compress;

import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.logfile.LogFileDelta;
import com.fenvetra.ee.agent.systemagent.components.logcollectormanager.logfile.LogFileMonitor;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.DataFormatException;

import static org.junit.Assert.*;

public class CompressionUtilityTest
{
    @Test
    public void binaryRoundTrip() throws Exception
    {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++)
        {
            // A repeating 0 to 6 pattern compresses well, so the compressed length must come out
            // below 20000.
            data[i] = (byte) (i % 7);
        }
        CompressedObject compressed = CompressionUtility.compressBytes(data);
        assertTrue(compressed.getCompressedLength() < data.length);
        assertEquals(data.length, compressed.getOriginalLength());

        // as SnapshotConverter / MachinesIPPortConfigHelper rebuild it from the transferred fields
        CompressedObject received = new CompressedObject(compressed.getOriginalLength(),
                compressed.getCompressedLength(), compressed.getCompressedBytes());
        assertTrue(Arrays.equals(data, CompressionUtility.uncompressBinary(received)));
    }

    /** A log delta above the compression limit is sent compressed as text (LogFileMonitor -> LogDeltaRequest). */
    @Test
    public void compressedLogDeltaIsTextThatInflatesBack() throws Exception
    {
        File log = File.createTempFile("monitored", ".log");
        log.deleteOnExit();
        // FileWriter below uses the platform charset, so after inflating only the line count is
        // compared, not the accented text.
        LogFileMonitor monitor = new LogFileMonitor(log.getPath(), null, 100, 1024 * 1024);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 50; i++)
        {
            lines.append("line ").append(i).append(" caf\u00e9\n");
        }
        FileWriter out = new FileWriter(log);
        out.write(lines.toString());
        out.close();

        LogFileDelta delta = monitor.getCurrentLogDelta();

        assertTrue(delta.isCompressed());
        // Only Base64 characters, so the delta's getCompressedLength counts text characters, not
        // deflated bytes; the inflate call therefore passes the decoded length instead.
        assertTrue(delta.getLogData().matches("[A-Za-z0-9+/=]+"));
        assertEquals(delta.getLogData().length(), delta.getCompressedLength());
        byte[] deflated = Base64.getDecoder().decode(delta.getLogData());
        byte[] inflated = CompressionUtility.uncompressBinary(
                new CompressedObject(delta.getOriginalLength(), deflated.length, deflated));
        // trim drops the final newline, so the split gives exactly 50 lines.
        assertEquals(new String(inflated, StandardCharsets.UTF_8).trim().split("\n").length, 50);
    }

    @Test(expected = DataFormatException.class)
    public void corruptDataIsRejected() throws Exception
    {
        // Plain text bytes, not a deflate stream.
        byte[] garbage = "definitely not deflate data".getBytes(StandardCharsets.UTF_8);
        CompressionUtility.uncompressBinary(new CompressedObject(100, garbage.length, garbage));
    }

    @Test(expected = DataFormatException.class)
    public void truncatedDataIsRejected() throws Exception
    {
        CompressedObject compressed = CompressionUtility.compressBytes(new byte[5000]);
        // A declared compressed length of 4 against the full array; the test expects that length
        // to be honoured, cutting the stream short.
        CompressionUtility.uncompressBinary(new CompressedObject(5000, 4, compressed.getCompressedBytes()));
    }
}

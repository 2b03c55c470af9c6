/*
 * Drains one process output stream line by line, optionally echoing each line to standard out and
 * copying it to a file, while capturing a bounded prefix of the text. Callers submit it to an
 * executor and read the returned builder, which is the same object getFirstNLines exposes. When
 * file output is on, the constructor creates the file and call later opens it for writing. call
 * reads to end of stream and closes both reader and writer. The prefix is limited both by a line
 * count and by a byte estimate of two bytes per char.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript.executor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

/**
 * Class that handles methods streaming the contents of standard out and standard error
 */
public class ProcessOutputCallback implements Callable<StringBuilder>
{

    private static Logger logger = Logger.getLogger(ProcessOutputCallback.class);
    /**
     * With both defaults at zero, the capture branch never runs, so the returned prefix stays
     * empty.
     */
    public static final int DEFAULT_NUM_HEADER_LINES_TO_CAPTURE = 0;
    public static final int DEFAULT_NUM_HEADER_BYTES_TO_CAPTURE = 0;
    public static final int MAX_HEADER_BYTES_TO_CAPTURE_IN_BYTES = 10 * 1024 * 1024; // 10 MB
    /**
     * Estimated cost of one Java char for the byte limit; it counts UTF-16 chars, not the bytes
     * the stream actually delivered.
     */
    public static final int CHAR_SIZE_IN_BYTES = 2;

    private InputStream is;
    private int firstNLinesToCapture;
    private int firstNBytesToCapture;
    /**
     * Holds captured lines, each followed by the platform separator, except a final truncated
     * piece, which gets none.
     */
    private StringBuilder firstNLines;
    private String outputFilePath;
    private File outputFile;
    private boolean outputToFile;
    private boolean outputToConsole;

    private ProcessOutputCallback(){ }

    public ProcessOutputCallback(final InputStream is, boolean outputToConsole)
    {
        this(is, DEFAULT_NUM_HEADER_LINES_TO_CAPTURE,
                DEFAULT_NUM_HEADER_BYTES_TO_CAPTURE,
                outputToConsole, false, null);
    }

    public ProcessOutputCallback(final InputStream is, boolean outputToConsole, boolean outputToFile,
                                 String outputFilePath)
    {
        this(is, DEFAULT_NUM_HEADER_LINES_TO_CAPTURE,
                DEFAULT_NUM_HEADER_BYTES_TO_CAPTURE,
                outputToConsole, outputToFile, outputFilePath);
    }

    public ProcessOutputCallback(final InputStream is, int firstNLinesToCapture, int firstNBytesToCapture,
                                 boolean outputToConsole, boolean outputToFile, String outputFilePath)
    {
        this.is = is;
        this.outputFilePath = outputFilePath;
        this.outputToConsole = outputToConsole;
        this.outputToFile = outputToFile;
        this.firstNLinesToCapture = firstNLinesToCapture;
        this.firstNBytesToCapture = firstNBytesToCapture;
        this.firstNLines = new StringBuilder();
        // The file is created here, before call runs; a failure is only logged and the constructor
        // still completes.
        if (outputToFile)
        {
            initializeOutputFile();
        }
    }

    public StringBuilder getFirstNLines()
    {
        return this.firstNLines;
    }

    /**
     * Creates the file only if absent and merely warns if it exists; the FileWriter opened in call
     * then truncates any existing content. Any Throwable is logged and swallowed.
     */
    private void initializeOutputFile()
    {
        try
        {
            outputFile = new File(outputFilePath);
            if (!outputFile.exists())
            {
                outputFile.createNewFile();
            }
            else
            {
                logger.warn(String.format("Output file=%s already exists", outputFilePath));
            }
        }
        catch(Throwable t)
        {
            logger.error("Failed to create output file: " + outputFilePath);
        }
    }

    public StringBuilder call()
    {
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try
        {
            // No charset is given, so bytes are decoded with the platform default.
            reader = new BufferedReader(new InputStreamReader(is));
            if (outputToFile)
            {
                writer = new BufferedWriter(new FileWriter(outputFile));
            }

            int lineCount = 0;
            int byteCount = 0;
            int lineLengthInBytes;
            int byteCountWithNextLine;
            int charsRemaining;
            String line;
            String lineSeparator = System.getProperty("line.separator");
            while((line = reader.readLine()) != null)
            {
                // A line is kept whole only if the running estimate stays strictly below the byte
                // limit. Otherwise only the chars that still fit are kept, and lineCount jumps to
                // the limit so capture stops for good. Example with a limit of 10 bytes: "abc"
                // costs 6, and 6 < 10, so it is kept; "defgh" costs 10, and 16 is not below 10, so
                // (10 - 6) / 2 = 2 chars, "de", are kept.
                if (lineCount < firstNLinesToCapture)
                {
                    lineLengthInBytes = line.length() * CHAR_SIZE_IN_BYTES;
                    byteCountWithNextLine = byteCount + lineLengthInBytes;
                    if (byteCountWithNextLine < firstNBytesToCapture)
                    {
                        firstNLines.append(line).append(lineSeparator);
                        byteCount += lineLengthInBytes;
                        lineCount++;
                    }
                    else
                    {
                        charsRemaining = (firstNBytesToCapture - byteCount) / CHAR_SIZE_IN_BYTES;
                        firstNLines.append(line.substring(0, charsRemaining));
                        lineCount = firstNLinesToCapture;
                    }
                }
                else if (!outputToConsole && !outputToFile)
                {
                    break; // done, nothing else to do here
                }
                if (outputToConsole)
                {
                    // Printed without a line separator.
                    System.out.print(line);
                }
                if (outputToFile)
                {
                    writer.write(line + lineSeparator);
                }
            }
        }
        catch(IOException e)
        {
            logger.error("Error occurred while trying to read process outputFile", e);
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch(IOException e)
                {
                    // ignore
                }
            }
            if (writer != null)
            {
                try
                {
                    // Flushed before close so buffered lines reach the file.
                    writer.flush();
                    writer.close();
                }
                catch(IOException e)
                {
                    // ignore
                }
            }
        }
        return firstNLines;
    }
}

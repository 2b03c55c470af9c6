/*
 * Creates file, discard and print streams.
 */
package com.fenvetra.ee.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class IOStreamFactory
{
    public static OutputStream createFileOutputStream(File file, boolean append) throws FileNotFoundException
    {
        // append false truncates an existing file; a missing or unwritable path throws
        // FileNotFoundException.
        return new FileOutputStream(file, append);
    }

    /**
     * @return a stream that discards everything written to it
     */
    public static OutputStream createNullOutputStream()
    {
        return new OutputStream()
        {
            // Both write forms are overridden, so bulk writes also skip the default per-byte loop.
            public void write(int b)
            {
            }

            public void write(byte[] b, int off, int len)
            {
            }
        };
    }

    public static PrintStream createPrintStream(OutputStream out)
    {
        return new PrintStream(out);
    }

    public static PrintStream createPrintStream(OutputStream out, boolean autoFlush)
    {
        // With autoFlush, the stream flushes after println, after byte-array writes and on newline
        // characters.
        return new PrintStream(out, autoFlush);
    }
}

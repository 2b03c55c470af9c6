/*
 * Drains an input stream to its end on a daemon thread, so the producer side (for example, a child
 * process) is not blocked by a full pipe. Each byte is optionally copied to an OutputStream given
 * through doCaptureData, which should be called before start. waitForCompletion joins that thread,
 * and the input stream is closed when reading ends.
 */
package com.fenvetra.ee.util.io;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamGobbler {


    private final InputStream is;
    private final String name;
    /**
     * When this is null, the bytes are read and discarded.
     */
    private OutputStream outStream;
    private Thread gobbler;

    public StreamGobbler(final InputStream inputStream, final String name) {
        if (inputStream == null)
            throw new NullPointerException("the input stream is null");

        if (name == null)
            throw new NullPointerException("the name is null");

        this.is = inputStream;
        this.name = name;
    }

    public void doCaptureData(OutputStream outputStream) {
        this.outStream = outputStream;
    }

    /**
     * Each call creates a new thread named after the gobbler; the daemon flag stops it from
     * keeping the JVM alive.
     */
    public void start() {
        this.gobbler = new Thread(this.name) {
            public void run() {
                gobble();
            }
        };

        this.gobbler.setDaemon(true);
        this.gobbler.start();
    }

    /**
     * Returns at once if start was never called.
     */
    public void waitForCompletion() throws InterruptedException {
        if (this.gobbler != null)
            gobbler.join();
    }

    private void gobble() {
        InputStream input = this.is;
        try {
            for (; ; ) {
                // Reads one byte at a time until end of stream, which returns -1.
                final int i = input.read();
                if (i == -1)
                    break;

                // capture the data
                if (this.outStream != null) {
                    this.outStream.write(i);
                }
            }
        } catch (Exception e) {
            ;
        } finally {
            try {
                input.close();
            } catch (Exception e1) {
            }

        }
    }
}

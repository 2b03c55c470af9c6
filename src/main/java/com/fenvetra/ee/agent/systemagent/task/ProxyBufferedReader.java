/*
 * Acts as a BufferedReader whose source can be attached later. read, readLine and ready go to a
 * delegate built over the stream passed to initReader. Until then, reads report end of stream and
 * ready reports false. The superclass wraps only an empty string reader, which the BufferedReader
 * constructor needs.
 */
package com.fenvetra.ee.agent.systemagent.task;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

/**
 * A reader that can be handed out before the stream it reads exists: until {@link #initReader(InputStream)}
 * is called it is empty, afterwards it reads the given stream.
 */
public class ProxyBufferedReader extends BufferedReader {

    /**
     * Volatile so a delegate set on one thread is seen on others; each method reads it once into a
     * local so a concurrent initReader cannot swap it mid-call.
     */
    private volatile BufferedReader delegate;

    public ProxyBufferedReader(InputStream in) {
        super(new StringReader(""));
        if (in != null) {
            initReader(in);
        }
    }

    public void initReader(InputStream in) {
        // Uses the platform default charset; a later call replaces the delegate without closing
        // the earlier one.
        delegate = new BufferedReader(new InputStreamReader(in));
    }

    @Override
    public int read() throws IOException {
        BufferedReader current = delegate;
        return current == null ? -1 : current.read();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        BufferedReader current = delegate;
        return current == null ? -1 : current.read(cbuf, off, len);
    }

    @Override
    public String readLine() throws IOException {
        BufferedReader current = delegate;
        return current == null ? null : current.readLine();
    }

    @Override
    public boolean ready() throws IOException {
        BufferedReader current = delegate;
        return current != null && current.ready();
    }

    @Override
    public void close() throws IOException {
        BufferedReader current = delegate;
        if (current != null) {
            current.close();
        }
        // Also closes the empty placeholder reader held by the superclass.
        super.close();
    }
}

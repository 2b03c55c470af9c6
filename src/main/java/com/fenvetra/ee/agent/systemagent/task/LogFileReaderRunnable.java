/*
 * Polls the file length in run and, while it has grown past position, lets readNewLines hand each
 * complete line to every active consumer and move position past it. Position is the one piece of
 * shared state: it marks the end of the last line handed out, so a trailing line still being
 * written is read again on the next pass. Consumers sit in a concurrent queue, so
 * addStreamConsumer can be called while run is looping. If no consumer is active when run starts,
 * it returns at once.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * Follows a log file from its size at creation, handing each new line to the consumers, until
 * none of them is active any more. A file that shrinks is read again from its start.
 */
public class LogFileReaderRunnable implements Runnable {

    private static Logger logger = Logger.getLogger(LogFileReaderRunnable.class.getName());

    private static final long POLL_INTERVAL_MILLIS = 500;

    private final File logFile;
    private final Collection<IStreamConsumer> consumers = new ConcurrentLinkedQueue<IStreamConsumer>();
    private long position;

    public LogFileReaderRunnable(String absolutePath) {
        this.logFile = new File(absolutePath);
        // Content already in the file is skipped; a missing file has length 0, so everything
        // written later is read.
        this.position = logFile.length();
    }

    public void addStreamConsumer(IStreamConsumer consumer) {
        consumers.add(consumer);
    }

    public void run() {
        try {
            while (hasActiveConsumer()) {
                long length = logFile.length();
                // A length below position means the file was truncated or replaced, so reading
                // restarts at the first byte.
                if (length < position) {
                    position = 0;
                }
                if (length > position) {
                    long before = position;
                    readNewLines();
                    // An unchanged position means only an incomplete last line is present;
                    // sleeping here stops run from re-reading it in a busy loop.
                    if (position == before) {
                        Thread.sleep(POLL_INTERVAL_MILLIS);
                    }
                } else {
                    Thread.sleep(POLL_INTERVAL_MILLIS);
                }
            }
        } catch (InterruptedException e) {
            logger.debug("Stopped following log file [" + logFile + "]");
        } catch (IOException e) {
            logger.warn("Could not read log file [" + logFile + "]", e);
        }
    }

    private void readNewLines() throws IOException {
        RandomAccessFile file = new RandomAccessFile(logFile, "r");
        try {
            file.seek(position);
            String line;
            while ((line = file.readLine()) != null) {
                long end = file.getFilePointer();
                // readLine also returns a final line that has no terminator, so the last byte read
                // shows whether the line is complete. For "abc\nde", "abc" ends at pointer 4 with
                // '\n' and is handed out, while "de" ends at pointer 6 with 'e', so reading stops
                // and position stays 4.
                file.seek(end - 1);
                int last = file.read();
                if (last != '\n' && last != '\r') {
                    break;
                }
                for (IStreamConsumer consumer : consumers) {
                    if (consumer.isActive()) {
                        consumer.consumeLine(line);
                    }
                }
                // Position moves only after the consumers received the line, so no complete line
                // is skipped or handed out twice.
                position = end;
            }
        } finally {
            file.close();
        }
    }

    private boolean hasActiveConsumer() {
        for (IStreamConsumer consumer : consumers) {
            if (consumer.isActive()) {
                return true;
            }
        }
        return false;
    }
}

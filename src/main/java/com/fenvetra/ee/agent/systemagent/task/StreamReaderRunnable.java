/*
 * Moves lines from a reader to registered consumers each time it runs. It reads only while the
 * reader reports ready, so a run returns instead of blocking on a stream with no data waiting.
 * Consumers can be added from other threads, and ones reporting inactive are removed.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * Reads the lines that are ready on a stream and hands each to the active consumers. Meant to be
 * scheduled repeatedly; inactive consumers are dropped.
 */
public class StreamReaderRunnable implements Runnable {

    private static Logger logger = Logger.getLogger(StreamReaderRunnable.class.getName());

    private final BufferedReader reader;

    private final Collection<IStreamConsumer> consumers = new ConcurrentLinkedQueue<IStreamConsumer>();

    public StreamReaderRunnable(BufferedReader reader) {
        this.reader = reader;
    }

    public void addStreamConsumer(IStreamConsumer consumer) {
        consumers.add(consumer);
    }

    /**
     * Synchronized so two overlapping runs cannot interleave lines; a null line means end of
     * stream and ends this run.
     */
    public synchronized void run() {
        try {
            while (reader.ready()) {
                String line = reader.readLine();
                if (line == null) {
                    return;
                }
                for (IStreamConsumer consumer : consumers) {
                    if (consumer.isActive()) {
                        consumer.consumeLine(line);
                    } else {
                        // Removal during iteration is allowed because ConcurrentLinkedQueue
                        // iterators are weakly consistent; the removed consumer does not receive
                        // this line.
                        consumers.remove(consumer);
                    }
                }
            }
        } catch (IOException e) {
            logger.debug("Could not read from stream", e);
        }
    }
}

/*
 * Appends every element of a concurrent queue to an array list in iteration order, without
 * removing them from the queue.
 */
package com.fenvetra.ee.agent.commonservices.eventgeneration;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

class EventGenerationServiceHelper {
    /*package*/ static <T> void addToList(ArrayList<T> destination, ConcurrentLinkedQueue<T> source) {
        destination.addAll(source);
    }
}

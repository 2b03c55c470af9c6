package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;

/**
 * The CallElementCache stores a number of CallElement objects
 * in an unused (freed) state for later reuse by the CallGraph
 * construction mechanism.
 */
public class CallElementCache {

    /**
     * Every access is synchronized on this list.
     */
    public static final ArrayList<CallElement> cache = new ArrayList<CallElement>();

    private static final int MAX_ELEMS = 10000;

    /**
     * Acquires a new element from the cache (or creates a new
     * one if the cache is empty)
     */
    public static CallElement acquire() {
        synchronized (cache) {
            int size = cache.size();
            // Takes from the end so no elements shift.
            return (size == 0) ? new CallElement() : CollectionHelper.removeAt(cache, size - 1);
        }
    }

    /**
     * Returns this element to the cache (or lets it expire
     * if the cache is full)
     *
     * @param ce The element to return
     */
    public static void release(CallElement ce) {
        synchronized (cache) {
            // When the cache is full, the element is dropped as it is, and its ResolvedCall is not
            // released.
            if (cache.size() < MAX_ELEMS) {
                ce.reset();
                if (ce.getResolvedCall() != null) {
                    ResolvedCallCache.release(ce.getResolvedCall());
                }
                cache.add(ce);
            }
        }
    }

    /**
     * Wipe out anything left in the pool
     */
    public static void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }
}

/*
 * Pools reusable ResolvedCall objects in four static lists, one for each count of strings from one
 * to four, so callers can borrow an instance instead of allocating one. An acquire method takes
 * the entry at the end of its list, or builds a new one when the list is empty. It then fills that
 * object with the given strings and call type. release resets an object and returns it to the list
 * picked by the length of its call names, and clear empties all four lists. Every access here
 * synchronizes on the list it touches.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;

public class ResolvedCallCache {

    /**
     * Each list is also its lock, and the lists are public, so any outside code that reads or
     * changes one must synchronize on that same list to stay consistent with acquire and release.
     */
    public static final ArrayList<ResolvedCall> resolvedCallOneStringCache = new ArrayList<ResolvedCall>();
    public static final ArrayList<ResolvedCall> resolvedCallTwoStringCache = new ArrayList<ResolvedCall>();
    public static final ArrayList<ResolvedCall> resolvedCallThreeStringCache = new ArrayList<ResolvedCall>();
    public static final ArrayList<ResolvedCall> resolvedCallFourStringCache = new ArrayList<ResolvedCall>();

    /**
     * Cap for each list: once a list holds 50000 entries, release stops adding to it.
     */
    private static final int MAX_ELEMS = 50000;

    /**
     * The lists are locked and cleared one at a time, so another thread can acquire from or
     * release into a list that is already cleared while later lists are still full.
     */
    public static void clear() {
        synchronized (resolvedCallOneStringCache) {
            resolvedCallOneStringCache.clear();
        }
        synchronized (resolvedCallTwoStringCache) {
            resolvedCallTwoStringCache.clear();
        }
        synchronized (resolvedCallThreeStringCache) {
            resolvedCallThreeStringCache.clear();
        }
        synchronized (resolvedCallFourStringCache) {
            resolvedCallFourStringCache.clear();
        }
    }

    public static ResolvedCall acquireOneString(
            String s1,
            CallType callType
            ) {
        synchronized (resolvedCallOneStringCache) {
            ArrayList<ResolvedCall> cache = resolvedCallOneStringCache;
            int size = cache.size();
            ResolvedCall rc;
            // An empty pool yields a fresh object; otherwise the entry at the last index, size -
            // 1, is taken out and reused.
            if (size == 0) {
                rc = new ResolvedCall(1);
            } else {
                rc = CollectionHelper.removeAt(cache, size - 1);
            }
            // Filling happens inside the lock, so no other thread can be handed this object before
            // it is set. The caller owns it until it passes it to release.
            rc.oneStringSet(s1, callType);
            return rc;
        }
    }

    public static ResolvedCall acquireTwoString(
            String s1, String s2,
            CallType callType
            ) {
        // Same steps as acquireOneString, using the two-string list and setter.
        synchronized (resolvedCallTwoStringCache) {
            ArrayList<ResolvedCall> cache = resolvedCallTwoStringCache;
            int size = cache.size();
            ResolvedCall rc;
            if (size == 0) {
                rc = new ResolvedCall(2);
            } else {
                rc = CollectionHelper.removeAt(cache, size - 1);
            }
            rc.twoStringSet(s1, s2, callType);
            return rc;
        }
    }

    public static ResolvedCall acquireThreeString(
            String s1, String s2, String s3,
            CallType callType
            ) {
        // Same steps as acquireOneString, using the three-string list and setter.
        synchronized (resolvedCallThreeStringCache) {
            ArrayList<ResolvedCall> cache = resolvedCallThreeStringCache;
            int size = cache.size();
            ResolvedCall rc;
            if (size == 0) {
                rc = new ResolvedCall(3);
            } else {
                rc = CollectionHelper.removeAt(cache, size - 1);
            }
            rc.threeStringSet(s1, s2, s3, callType);
            return rc;
        }
    }

    public static ResolvedCall acquireFourString(
            String s1, String s2, String s3, String s4,
            CallType callType
            ) {
        // Same steps as acquireOneString, using the four-string list and setter.
        synchronized (resolvedCallFourStringCache) {
            ArrayList<ResolvedCall> cache = resolvedCallFourStringCache;
            int size = cache.size();
            ResolvedCall rc;
            if (size == 0) {
                rc = new ResolvedCall(4);
            } else {
                rc = CollectionHelper.removeAt(cache, size - 1);
            }
            rc.fourStringSet(s1, s2, s3, s4, callType);
            return rc;
        }
    }

    /**
     * rc must be non-null. Once it is released, the caller must stop using it, because a later
     * acquire may hand the same instance to another caller.
     */
    public static void release(ResolvedCall rc) {
        switch (rc.getCallNames().length) {
            case 1:
                synchronized (resolvedCallOneStringCache) {
                    ArrayList<ResolvedCall> cache = resolvedCallOneStringCache;
                    // The object is reset only when it will be pooled. When the list already holds
                    // 50000 entries, rc is neither reset nor stored.
                    if (cache.size() < MAX_ELEMS) {
                        rc.reset();
                        cache.add(rc);
                    }
                }
                break;
            case 2:
                synchronized (resolvedCallTwoStringCache) {
                    ArrayList<ResolvedCall> cache = resolvedCallTwoStringCache;
                    if (cache.size() < MAX_ELEMS) {
                        rc.reset();
                        cache.add(rc);
                    }
                }
                break;
            case 3:
                synchronized (resolvedCallThreeStringCache) {
                    ArrayList<ResolvedCall> cache = resolvedCallThreeStringCache;
                    if (cache.size() < MAX_ELEMS) {
                        rc.reset();
                        cache.add(rc);
                    }
                }
                break;
            case 4:
                synchronized (resolvedCallFourStringCache) {
                    ArrayList<ResolvedCall> cache = resolvedCallFourStringCache;
                    if (cache.size() < MAX_ELEMS) {
                        rc.reset();
                        cache.add(rc);
                    }
                }
                break;
            // Any names array length other than 1 to 4 has no pool, so such objects are simply not
            // kept.
            default:
                // do nothing
                break;
        }
    }
}

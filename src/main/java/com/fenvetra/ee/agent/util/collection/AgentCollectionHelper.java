/*
 * Generic shortcuts to the shared immutable empty list and map from java.util.Collections, typed
 * by the caller's inference.
 */
package com.fenvetra.ee.agent.util.collection;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AgentCollectionHelper {

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }
}

/*
 * Wraps a LinkedHashMap of strings, so entries keep the order in which they were first inserted.
 * The map operations delegate directly, and getNameValuePair exports the entries in that order.
 */
package com.fenvetra.ee.agent.util.collection;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

public class ADOrderedStringMap {

    private Map<String, String> orderedMap;

    public ADOrderedStringMap() {
        this.orderedMap = new LinkedHashMap<String, String>();
    }

    /**
     * The size is only the initial capacity, not a limit on the number of entries.
     */
    public ADOrderedStringMap(int size) {
        this.orderedMap = new LinkedHashMap<String, String>(size);
    }

    public int size() {
        return this.orderedMap.size();
    }

    public boolean isEmpty() {
        return this.orderedMap.isEmpty();
    }

    public boolean containsKey(String key) {
        return this.orderedMap.containsKey(key);
    }

    public String get(String key) {
        return this.orderedMap.get(key);
    }

    public void put(String key, String value) {
        this.orderedMap.put(key, value);
    }

    public void remove(String key) {
        this.orderedMap.remove(key);
    }

    public void clear() {
        this.orderedMap.clear();
    }

    /**
     * Returns the shared empty array when the map is empty. Otherwise it returns one pair per key
     * in insertion order: putting a, then b, then a again yields [a, b], with a keeping its first
     * position.
     */
    public NameValuePair[] getNameValuePair() {
        if (orderedMap.size() == 0) {
            return NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY;
        }
        NameValuePair[] nvps = new NameValuePair[orderedMap.size()];
        int inx = 0;
        for (String s : orderedMap.keySet()) {
            nvps[inx] = new NameValuePair(s, orderedMap.get(s));
            inx++;
        }

        return nvps;
    }
}

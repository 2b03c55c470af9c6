/*
 * ConcurrentHashMap subclass that exposes emptiness and key iteration through its own methods.
 */
package com.fenvetra.ee.util.javaspecific.collections;

import java.util.concurrent.ConcurrentHashMap;

public class ADConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V>
{
    private static final long serialVersionUID = 1L;

    public ADConcurrentHashMap()
    {
    }

    public ADConcurrentHashMap(int initialCapacity)
    {
        super(initialCapacity);
    }

    public boolean isADCHMEmpty()
    {
        return isEmpty();
    }

    public ADIterator<K> keySetIterator()
    {
        // The key iterator is weakly consistent: it never throws ConcurrentModificationException
        // and may or may not see changes made during iteration.
        return new ADIterator<K>(keySet().iterator());
    }
}

/*
 * Iterator wrapper that exposes only hasNext and next.
 */
package com.fenvetra.ee.util.javaspecific.collections;

import java.util.Iterator;

public class ADIterator<K>
{
    private final Iterator<K> iterator;

    public ADIterator(Iterator<K> iterator)
    {
        this.iterator = iterator;
    }

    public boolean hasNext() { return iterator.hasNext(); }

    /**
     * next throws NoSuchElementException when the wrapped iterator is exhausted.
     */
    public K next() { return iterator.next(); }
}

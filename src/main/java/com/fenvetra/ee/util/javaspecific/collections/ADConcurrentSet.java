package com.fenvetra.ee.util.javaspecific.collections;

import java.util.AbstractMap;

public class ADConcurrentSet<K>
{
    /**
     * One shared marker value for every key; only presence of the key matters.
     */
    private static Object DUMMY = new Object();

    ADConcurrentHashMap<K, Object> m = new ADConcurrentHashMap<K, Object>();

    /**
     * Adds the specified element, returns true if it was already present else false
     */
    public boolean add(K obj)
    {
        // putIfAbsent returns the earlier value, so this is true when the element was already
        // present, the reverse of java.util.Set.add.
        return m.putIfAbsent(obj, DUMMY) != null;
    }

    /**
     * Returns true if the object is already in the set
     */
    public boolean contains(K k)
    {
        return m.containsKey(k);
    }

    /**
     * checks if the set is empty
     */
    public boolean isEmpty()
    {
        return m.isADCHMEmpty();
    }

    /**
     * Returns an iterator over the keys of this set
     */
    public ADIterator<K> itemsIterator()
    {
        return m.keySetIterator();
    }

    /**
     * Removes the specified key
     * @return true if the key was there else false
     */
    public boolean remove(K toRemove)
    {
        Object o = m.remove(toRemove);
        // Every stored value is DUMMY, so non-null means the key was present.
        return o != null;
    }

    /**
     * Returns the size of the set
     */
    public int size()
    {
        return m.size();
    }

    /**
     * Clears this Set
     */
    public void clear()
    {
        m.clear();
    }
    /**
     * iterates over the key set
     */
    public ADIterator<K> iterator()
    {
        // The cast requires m to be an AbstractMap at run time, else ClassCastException.
        return new ADIterator<K>(((AbstractMap<K, Object>) m).keySet().iterator());
    }
}

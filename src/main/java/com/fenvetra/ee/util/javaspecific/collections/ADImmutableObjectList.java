/*
 * Keeps an ArrayList whose hash code is computed once and then reused. Each overridden mutator
 * sets dirtyHash before delegating to ArrayList, and the next hashCode call recomputes the value
 * from the elements and clears the flag. Reads and equality stay those of ArrayList; only hashCode
 * goes through the cache.
 */
package com.fenvetra.ee.util.javaspecific.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Algorithms should treat a list of this type as a standard collection without knowing that it has
 * a cached hash code that might be stale.
 */
public class ADImmutableObjectList<E> extends ArrayList<E>
{
    /**
     * Valid only while dirtyHash is false.
     */
    private int cachedHashCode;
    /**
     * Starts true so the first hashCode call computes the value rather than returning the default
     * 0.
     */
    private boolean dirtyHash = true;

    public ADImmutableObjectList()
    {
        super();
    }

    public ADImmutableObjectList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public ADImmutableObjectList(Collection<? extends E> c)
    {
        super(c);
    }

    @Override
    public E set(int index, E element)
    {
        dirtyHash = true;
        return super.set(index, element);
    }

    @Override
    public boolean add(E e)
    {
        dirtyHash = true;
        return super.add(e);
    }

    @Override
    public void add(int index, E element)
    {
        dirtyHash = true;
        super.add(index, element);
    }

    @Override
    public E remove(int index)
    {
        dirtyHash = true;
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o)
    {
        dirtyHash = true;
        return super.remove(o);
    }

    @Override
    public void clear()
    {
        dirtyHash = true;
        super.clear();
    }

    @Override
    public boolean addAll(Collection<? extends E> c)
    {
        dirtyHash = true;
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c)
    {
        dirtyHash = true;
        return super.addAll(index, c);
    }

    /**
     * Example: on an empty list the first call stores ArrayList's hash of 1 and returns it; later
     * calls return the stored 1 until add("x") sets the flag, and the next call hashes the new
     * contents.
     */
    @Override
    public int hashCode()
    {
        if (dirtyHash)
        {
            cachedHashCode = super.hashCode();
            dirtyHash = false;
        }
        return cachedHashCode;
    }
}

/*
 * Static wrappers over common java.util collection operations, each one forwarding to a single
 * call on Collections, Arrays or the collection itself.
 */
package com.fenvetra.ee.util.collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectionHelper
{
    public static <T> boolean addAll(Collection<T> collection, Collection<? extends T> toAdd)
    {
        return collection.addAll(toAdd);
    }

    /**
     * Collections.addAll adds the varargs one by one and returns true if the collection changed.
     */
    public static <T> boolean addAll(Collection<T> collection, T... toAdd)
    {
        return Collections.addAll(collection, toAdd);
    }

    public static <T> boolean addToCollection(Collection<T> collection, T element)
    {
        return collection.add(element);
    }

    /**
     * The list is backed by the array and has a fixed size: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static <T> List<T> asList(T... elements)
    {
        return Arrays.asList(elements);
    }

    public static <T> T[] collectionToArray(Collection<T> collection, T[] array)
    {
        // If the given array is large enough it is filled and returned, with null written just
        // after the last element when there is room; otherwise a new array of the same type is
        // returned.
        return collection.toArray(array);
    }

    public static <T> List<T> createCopyOnWriteList()
    {
        // Every write copies the backing array, and iterators see a snapshot, so the list suits
        // data that is read often and changed rarely.
        return new CopyOnWriteArrayList<T>();
    }

    public static <T> List<T> emptySerializableList()
    {
        // The three empty collections are shared immutable instances, so adding to them throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    public static <K, V> Map<K, V> emptySerializableMap()
    {
        return Collections.emptyMap();
    }

    public static <T> Set<T> emptySerializableSet()
    {
        return Collections.emptySet();
    }

    public static <K, V> Map<K, V> unmodifiableMap(Map<? extends K, ? extends V> map)
    {
        // Returns a read-only view, not a copy, so later changes to the original map show through.
        return Collections.unmodifiableMap(map);
    }

    public static <T> T removeAt(List<T> list, int index)
    {
        // Always removes by position, so List<Integer> callers cannot hit remove(Object) by
        // accident.
        return list.remove(index);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list)
    {
        // Collections.sort is stable, so equal elements keep their order.
        Collections.sort(list);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator)
    {
        Collections.sort(list, comparator);
    }

    public static int queueSize(Collection<?> queue)
    {
        return queue.size();
    }

    /**
     * @return the collection's hashCode as java.util computes it, 0 for null
     */
    public static int getJavaAlgorithmCollectionHashCode(Collection<?> collection)
    {
        // Follows the collection's own hashCode contract (order matters for lists, not for sets);
        // null gives 0.
        return collection == null ? 0 : collection.hashCode();
    }

    public static int getJavaAlgorithmMapHashCode(Map<?, ?> map)
    {
        return map == null ? 0 : map.hashCode();
    }

    public static String arrayToString(Object[] array)
    {
        return Arrays.toString(array);
    }

    public static String intArrayToString(int[] array)
    {
        return Arrays.toString(array);
    }

    public static String collectionToString(Collection<?> collection)
    {
        // String.valueOf prints "null" for a null collection or map instead of throwing.
        return String.valueOf(collection);
    }

    public static String mapToString(Map<?, ?> map)
    {
        return String.valueOf(map);
    }
}

/*
 * LinkedList-style list interface with deque and queue operations added to List.
 */
package com.fenvetra.ee.util.collections;

import java.util.List;

public interface ILinkedList<E> extends List<E>
{
    void addFirst(E e);

    E removeLast();

    E remove();

    boolean offer(E e);

    E peek();

    E poll();
}

/*
 * Every method of ILinkedList is already inherited from java.util.LinkedList, so the body adds
 * nothing.
 */
package com.fenvetra.ee.util.collections;

import java.util.LinkedList;

public class LinkedListImpl<E> extends LinkedList<E> implements ILinkedList<E>
{
    private static final long serialVersionUID = 1L;
}

/*
 * Base for tree-shaped statistics, where each node carries an entity definition and an array of
 * child nodes of its own type. Subclasses must accept children as a Collection, and can use
 * collectionToArray to turn it into a typed array.
 */
package com.fenvetra.ee.controller.api.dto;

import java.lang.reflect.Array;
import java.util.Collection;

public abstract class AHeirarchialStats<T extends AHeirarchialStats> 
{
    
    private T[] children;
    private EntityDefinition entityDefinition;
    
    public EntityDefinition getEntityDefinition() {
        return entityDefinition;
    }
    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }
    public T[] getChildren() {
        return children;
    }
    public abstract void setChildren(Collection<T> children);
    
    /**
     * Keeps the passed array reference directly, so later changes to that array show up in
     * getChildren.
     */
    public void setChildren(T... children)
    {
        this.children = children;
    }

    /**
     * Array.newInstance builds an array whose runtime type is clazz[], not Object[], so the cast
     * holds; a null collection gives a zero-length array, and element order follows the
     * collection's iterator.
     */
    protected T[] collectionToArray(Collection<T> collection, Class<T> clazz) 
    {
        if (collection == null)
            return (T[]) Array.newInstance(clazz, 0);
        @SuppressWarnings("unchecked")
        T[] array = (T[]) Array.newInstance(clazz, collection.size());
        int i=0;
        for (T element : collection)
        {
            array[i++] = element;
        }
        return array;
    }
}

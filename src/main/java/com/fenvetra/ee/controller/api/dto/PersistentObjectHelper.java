/*
 * Static utilities shared by the persistent DTOs: a collection size read, a copy entry that always
 * throws UnsupportedOperationException, and a typed array copier that calls copy on each element.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.AS3CodeGen;

import java.lang.reflect.Array;
import java.util.Collection;

@AS3CodeGen(exclude = true)
public class PersistentObjectHelper
{
    static int size(Collection objs)
    {
        return objs.size();
    }

    static APersistentObject copyPersistentObject()
    {
        throw new UnsupportedOperationException("Cannot support copy");
    }

    static <T extends APersistentObject> T[] getObjectCopies(Class<T> clazz, T[] objects)
    {
        if (objects == null)
        {
            // A null input yields a new zero-length array of clazz rather than null. Null elements
            // inside a non-null array are not skipped and throw NullPointerException at
            // object.copy().
            return (T[]) Array.newInstance(clazz, 0);
        }
        T[] copies = (T[]) Array.newInstance(clazz, objects.length);
        int i = 0;
        for (T object : objects)
        {
            copies[i++] = (T) object.copy();
        }
        return copies;
    }
}

/*
 * Hands out a single ObjectSerializer, created at class load and shared by all callers.
 */
package com.fenvetra.ee.util.serialize;

public class ObjectSerializerFactory
{
    private static final ObjectSerializer SERIALIZER = new ObjectSerializer();

    public static ObjectSerializer getSerializer()
    {
        return SERIALIZER;
    }
}

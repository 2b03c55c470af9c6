/*
 * Converts any Serializable object to Java serialization bytes and back, and reports the MIME type
 * for those bytes. Each call builds its own in-memory streams, and the bytes from marshalObject
 * are exactly what unmarshalObject expects.
 */
package com.fenvetra.ee.util.serialize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Marshals binary request payloads with Java serialization.
 */
public class ObjectSerializer
{
    private static final String CONTENT_TYPE = "application/x-java-serialized-object";

    public byte[] marshalObject(Object object) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        try
        {
            // An object that is not Serializable makes this throw NotSerializableException, which
            // is an IOException.
            out.writeObject(object);
        }
        finally
        {
            // Closing flushes the stream's buffered data into bytes, which is why toByteArray runs
            // only after this.
            out.close();
        }
        return bytes.toByteArray();
    }

    public Object unmarshalObject(byte[] bytes) throws IOException, ClassNotFoundException
    {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try
        {
            // Throws ClassNotFoundException when the serialized class is not on the classpath.
            return in.readObject();
        }
        finally
        {
            in.close();
        }
    }

    public String getContentType()
    {
        return CONTENT_TYPE;
    }
}

/*
 * Turns the compressed bytes of a MachinesIPPortConfig back into its nested map by uncompressing
 * them and reading one serialized object. Class resolution during reading is limited to names
 * under three package prefixes, arrays of those, and primitive arrays, and every proxy class is
 * refused. All failures come out as RuntimeException with the cause attached.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.util.compress.CompressedObject;
import com.fenvetra.ee.util.compress.CompressionUtility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Map;
import java.util.zip.DataFormatException;

class MachinesIPPortConfigHelper
{
    private static final String[] PERMITTED_PACKAGES = {
        "java.lang.", "java.util.", "com.fenvetra.ee.controller.api.dto."
    };

    /**
     * Counts leading '[' to find the array depth, then unwraps "L...;" element names before the
     * prefix check. Examples: "[J" gives true as a primitive array,
     * "[[Lcom.fenvetra.ee.controller.api.dto.NodeResolutionInfo;" gives true, "java.util.HashMap"
     * gives true and "[Lorg.x.Y;" gives false.
     */
    private static boolean isPermittedClass(String name)
    {
        int dims = 0;
        while (dims < name.length() && name.charAt(dims) == '[')
        {
            dims++;
        }
        String element = name.substring(dims);
        if (dims > 0)
        {
            if (element.length() == 1)
            {
                // array of primitives
                return true;
            }
            // An array name that is longer than one character must have the form "L<class>;" to be
            // checked further; anything else is refused.
            if (element.length() < 3 || element.charAt(0) != 'L' || !element.endsWith(";"))
            {
                return false;
            }
            element = element.substring(1, element.length() - 1);
        }
        for (String prefix : PERMITTED_PACKAGES)
        {
            if (element.startsWith(prefix))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Despite its name this method decompresses: it rebuilds the CompressedObject from the
     * config's three fields and uncompresses it before reading.
     */
    @SuppressWarnings("unchecked")
    static Map<Long, Map<Long, NodeResolutionInfo[]>> compress(MachinesIPPortConfig machinesIPPortConfig)
    {
        CompressedObject compressedObj =
            new CompressedObject(machinesIPPortConfig.originalLength, machinesIPPortConfig.compressedLength, machinesIPPortConfig.compressedResolutionInfo);
        try
        {
            byte[] uncompressedBytes = CompressionUtility.uncompressBinary(compressedObj);
            ByteArrayInputStream bais = new ByteArrayInputStream(uncompressedBytes);
            // The overridden resolveClass checks each class name met in the stream before loading
            // it, so a disallowed name stops reading with InvalidClassException.
            ObjectInputStream ois = new ObjectInputStream(bais)
            {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    if (!isPermittedClass(desc.getName()))
                    {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in machine ip config");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("Unexpected proxy class in machine ip config");
                }
            };
            try
            {
                // The cast checks only that the object is a Map; its key and value types are not
                // checked here.
                return (Map<Long, Map<Long, NodeResolutionInfo[]>>) ois.readObject();
            }
            finally
            {
                // Closing in finally releases the stream whether reading succeeds or throws.
                ois.close();
            }
        }
        catch (DataFormatException e)
        {
            throw new RuntimeException("Failed to uncompress machine ip config", e);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Failed to uncompress machine ip config", e);
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException("Failed to uncompress machine ip config", e);
        }
    }

}

/*
 * Holds a byte array together with two lengths. All three are set once in the constructor, which
 * stores them exactly as given, with no check between them.
 */
package com.fenvetra.ee.util.compress;

public class CompressedObject
{
    private final int originalLength;
    private final int compressedLength;
    private final byte[] compressedBytes;

    public CompressedObject(int originalLength, int compressedLength, byte[] compressedBytes)
    {
        this.originalLength = originalLength;
        this.compressedLength = compressedLength;
        this.compressedBytes = compressedBytes;
    }

    public int getOriginalLength()
    {
        return originalLength;
    }

    public int getCompressedLength()
    {
        return compressedLength;
    }

    /**
     * Returns the stored array itself, so changes to it are seen by every holder.
     */
    public byte[] getCompressedBytes()
    {
        return compressedBytes;
    }
}

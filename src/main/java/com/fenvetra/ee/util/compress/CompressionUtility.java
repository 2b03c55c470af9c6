/*
 * Deflate compression with zlib via Deflater and Inflater. Binary results stay raw, while string
 * results are Base64 text. Each CompressedObject keeps the original length, which uncompressBinary
 * needs to size its output.
 */
package com.fenvetra.ee.util.compress;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Deflate compression of payloads.
 */
public class CompressionUtility
{
    public static CompressedObject compressBytes(byte[] bytes)
    {
        byte[] compressed = deflate(bytes);
        // The original length is recorded because uncompressBinary uses it as the exact output
        // size.
        return new CompressedObject(bytes.length, compressed.length, compressed);
    }

    /**
     * Compresses the UTF-8 bytes of the string and Base64-encodes the result, so the compressed bytes are
     * plain ASCII text that can travel as an XML argument.
     */
    public static CompressedObject compressString(String text)
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Base64 output is 4 * ceil(n / 3) bytes, so 10 deflated bytes become 16. That encoded
        // length is what gets stored, and uncompressBinary does not Base64-decode, so it takes
        // objects from compressBytes.
        byte[] encoded = Base64.getEncoder().encode(deflate(bytes));
        return new CompressedObject(bytes.length, encoded.length, encoded);
    }

    public static byte[] uncompressBinary(CompressedObject compressedObject) throws DataFormatException
    {
        Inflater inflater = new Inflater();
        try
        {
            inflater.setInput(compressedObject.getCompressedBytes(), 0, compressedObject.getCompressedLength());
            // The buffer is exactly the original length; inflated data beyond it is never read.
            byte[] result = new byte[compressedObject.getOriginalLength()];
            int length = 0;
            // Stops once the buffer is full or the stream signals its end, whichever comes first.
            while (length < result.length && !inflater.finished())
            {
                int read = inflater.inflate(result, length, result.length - length);
                // A zero read while the inflater wants more input or a dictionary means the data
                // ran out too early; throwing here prevents an endless loop.
                if (read == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                {
                    throw new DataFormatException("Compressed data ends before the original length was reached");
                }
                length += read;
            }
            return result;
        }
        finally
        {
            // end releases the native zlib memory, including when inflate throws.
            inflater.end();
        }
    }

    private static byte[] deflate(byte[] bytes)
    {
        Deflater deflater = new Deflater();
        try
        {
            deflater.setInput(bytes);
            deflater.finish();
            // The starting capacity is only a guess; the stream grows when the output is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length / 2 + 16);
            byte[] buffer = new byte[8192];
            while (!deflater.finished())
            {
                // After finish, each deflate call fills up to 8192 bytes, and the loop repeats
                // until all input is flushed.
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        }
        finally
        {
            deflater.end();
        }
    }
}

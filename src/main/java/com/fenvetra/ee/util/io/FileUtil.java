package com.fenvetra.ee.util.io;

import com.fenvetra.ee.util.logging.ILogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileUtil
{
    private static final int BUFFER_SIZE = 8192;

    /**
     * Reads the stream to its end. The stream is left open.
     */
    public static byte[] inputStreamToByteArray(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * Copies the input to the output in chunks of bufferSize, then closes both.
     * @return the number of bytes copied
     */
    public static int transferContent(OutputStream out, InputStream in, int bufferSize) throws IOException
    {
        int total = 0;
        try
        {
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
                total += read;
            }
            out.flush();
        }
        finally
        {
            // The nested finally closes out even when closing in throws.
            try
            {
                in.close();
            }
            finally
            {
                out.close();
            }
        }
        return total;
    }

    /**
     * Deletes the file, or the directory with all its content.
     * @return true if everything was deleted
     */
    public static boolean deleteRecursive(File file, ILogger logger)
    {
        boolean deleted = true;
        // A symbolic link is deleted itself but never followed, so nothing outside the tree is
        // touched.
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        // Children go first because a non-empty directory cannot be deleted.
        if (children != null)
        {
            for (File child : children)
            {
                // &= keeps recursing after a failure, so as much as possible is removed.
                deleted &= deleteRecursive(child, logger);
            }
        }
        if (file.exists() && !file.delete())
        {
            logger.warn("Could not delete [" + file.getAbsolutePath() + "]");
            deleted = false;
        }
        return deleted;
    }
}

package com.fenvetra.ee.util.io;

import java.io.File;
import java.io.IOException;

/**
 * Resolves paths given in task/monitor definitions: absolute paths are kept, relative ones are taken from a base dir.
 */
public class PathResolver
{
    public static File getResolvedFileOnDisk(String baseDir, String path)
    {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(baseDir, path);
    }

    /**
     * @return the canonical path of the resolved file
     * @throws IOException if the resolved path does not exist
     */
    public static String getResolvedAndValidatedPathOnDisk(String baseDir, String path) throws IOException
    {
        File file = getResolvedFileOnDisk(baseDir, path);
        if (!file.exists())
        {
            throw new IOException("Path [" + file.getAbsolutePath() + "] does not exist");
        }
        return file.getCanonicalPath();
    }
}

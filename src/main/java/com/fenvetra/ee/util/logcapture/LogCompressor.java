/*
 * Builds one zip archive from files and directory trees. The constructor opens the output file,
 * and archiveFiles copies each existing path in, recursing through directories.
 * includeFileStatsAndFinalizeArchive must come last: it writes the caller's StringBuilder, which
 * collected one line per path or file, as a final entry and then closes the stream.
 */
package com.fenvetra.ee.util.logcapture;

import com.fenvetra.ee.util.logging.ILogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects files (or whole directories) into one zip archive. Each archived file gets a line in the stats
 * (path, size, last modified), which is added to the archive as {@link LogCompressorConstants#FILE_STATS_ENTRY}.
 */
public class LogCompressor
{
    private final String zipFilePath;
    /**
     * Owned by the caller and only appended to here; its whole content becomes the stats entry.
     */
    private final StringBuilder fileStats;
    private final ILogger logger;
    private final ZipOutputStream zip;

    public LogCompressor(String zipFilePath, StringBuilder fileStats, ILogger logger)
    {
        this.zipFilePath = zipFilePath;
        this.fileStats = fileStats;
        this.logger = logger;
        try
        {
            // Opening here creates or truncates the file at once; a failure surfaces as an
            // unchecked IllegalStateException, so no half-built compressor exists.
            zip = new ZipOutputStream(new FileOutputStream(zipFilePath));
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Cannot create zip archive [" + zipFilePath + "]", e);
        }
    }

    /**
     * @return the paths that do not exist (empty if there are none)
     */
    public List<String> archiveFiles(List<String> paths)
    {
        List<String> notFound = new ArrayList<String>();
        // A null list is treated like an empty one and archives nothing.
        if (paths == null)
        {
            return notFound;
        }
        for (String path : paths)
        {
            File file = new File(path);
            if (!file.exists())
            {
                logger.warn("File to archive not found [" + path + "]");
                notFound.add(path);
                // Missing paths still get a stats line, so the archive lists everything that was
                // asked for.
                fileStats.append(path).append("\tNOT FOUND\n");
            }
            else
            {
                archive(file);
            }
        }
        return notFound;
    }

    private void archive(File file)
    {
        // listFiles is non-null only for a directory; its entries recurse, and an empty directory
        // adds no zip entry.
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                archive(child);
            }
            return;
        }
        try
        {
            // Entry names come from the absolute path, so archiving the same file twice makes
            // ZipOutputStream reject the duplicate with an IOException, which is logged below as
            // NOT ARCHIVED.
            zip.putNextEntry(new ZipEntry(toEntryName(file)));
            InputStream in = new FileInputStream(file);
            try
            {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1)
                {
                    zip.write(buffer, 0, read);
                }
            }
            finally
            {
                // Closing the entry in finally leaves the stream ready for the next file even when
                // reading fails.
                in.close();
                zip.closeEntry();
            }
            fileStats.append(file.getAbsolutePath()).append('\t').append(file.length()).append(" bytes\t")
                     .append(new Date(file.lastModified())).append('\n');
        }
        catch (IOException e)
        {
            logger.warn("Could not archive [" + file.getAbsolutePath() + "]", e);
            fileStats.append(file.getAbsolutePath()).append("\tNOT ARCHIVED: ").append(e.getMessage()).append('\n');
        }
    }

    // the absolute path as a relative zip entry name, so that equal file names from different dirs do not clash
    private static String toEntryName(File file)
    {
        // Example: C:\logs\app.log becomes C/logs/app.log and /var/log/app.log becomes
        // var/log/app.log; every colon is dropped and leading slashes are stripped.
        String name = file.getAbsolutePath().replace(File.separatorChar, '/').replace(":", "");
        while (name.startsWith("/"))
        {
            name = name.substring(1);
        }
        return name;
    }

    public void includeFileStatsAndFinalizeArchive()
    {
        try
        {
            zip.putNextEntry(new ZipEntry(LogCompressorConstants.FILE_STATS_ENTRY));
            zip.write(fileStats.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Cannot finalize zip archive [" + zipFilePath + "]", e);
        }
    }

    public String getZipFilePath()
    {
        return zipFilePath;
    }
}

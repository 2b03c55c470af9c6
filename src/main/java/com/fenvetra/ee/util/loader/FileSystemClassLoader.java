/*
 * Class loader for a classpath of directories and jar/zip archives. parseAndAddClassPath splits
 * the classpath string and routes each existing entry either to the directory finder or to the
 * archive finder, recording its canonical path. findClass and findResource then search directories
 * before archives. The loader only reaches them for names its parent cannot supply, so entries
 * should be added before classes are loaded.
 */
package com.fenvetra.ee.util.loader;

import com.fenvetra.ee.util.logging.ILogger;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads task classes from a classpath of directories and jar/zip archives. Delegates parent-first, so the agent's
 * own API classes always come from the agent.
 */
public class FileSystemClassLoader extends ClassLoader
{
    /**
     * The two finders hold the search paths that findClass and findResource use; classPath only
     * records the added paths for getClassPath.
     */
    private final ILogger logger;
    private final DirResourceFinder dirFinder = new DirResourceFinder();
    private final ArchiveResourceFinder archiveFinder = new ArchiveResourceFinder();
    private final List<String> classPath = new ArrayList<String>();

    public FileSystemClassLoader(ILogger logger)
    {
        // The parent is the loader of this class; standard delegation asks it first and only falls
        // back to findClass when it fails.
        super(FileSystemClassLoader.class.getClassLoader());
        this.logger = logger;
    }

    /**
     * Adds the entries of a classpath separated by ';' (or the platform path separator).
     *
     * @param loadJarsInDirs also add the jars and zips found in directory entries
     * @param workingDir base of relative entries when resolveRelativeToWorkingDir is set
     */
    public void parseAndAddClassPath(String classPathString, boolean loadJarsInDirs, String workingDir,
                                     boolean resolveRelativeToWorkingDir) throws IOException
    {
        // The regex character class splits on ';' and on the platform separator, so on Unix
        // "lib;classes:extra.jar" gives three entries; on Windows both are ';'.
        for (String entry : classPathString.split("[;" + File.pathSeparator + "]"))
        {
            entry = entry.trim();
            if (entry.length() == 0)
            {
                continue;
            }
            File file = new File(entry);
            // Without the flag, relative entries are taken from the process working directory, as
            // java.io.File resolves them.
            if (!file.isAbsolute() && resolveRelativeToWorkingDir)
            {
                file = new File(workingDir, entry);
            }
            // Missing entries only produce a warning, so a bad classpath fails later as
            // ClassNotFoundException.
            if (!file.exists())
            {
                logger.warn("Classpath entry not found, ignored [" + file.getAbsolutePath() + "]");
                continue;
            }
            // Canonical paths make different spellings of the same file record the same string;
            // repeated entries are still added again.
            String path = file.getCanonicalPath();
            if (file.isDirectory())
            {
                addDirectory(path);
                // Only direct children are scanned, not subdirectories. listFiles returns null on
                // an I/O error, which the check below skips.
                File[] archives = loadJarsInDirs ? file.listFiles() : null;
                if (archives != null)
                {
                    for (File archive : archives)
                    {
                        if (archive.isFile() && isArchive(archive.getName()))
                        {
                            addArchive(archive.getCanonicalPath());
                        }
                    }
                }
            }
            else
            {
                // Any existing non-directory entry is treated as an archive, whatever its
                // extension.
                addArchive(path);
            }
        }
    }

    private static boolean isArchive(String name)
    {
        String lower = name.toLowerCase();
        return lower.endsWith(".jar") || lower.endsWith(".zip");
    }

    private void addDirectory(String path)
    {
        dirFinder.addDirectoryToSearchPath(path);
        classPath.add(path);
        logger.debug("Added directory to classpath [" + path + "]");
    }

    private void addArchive(String path)
    {
        archiveFinder.addArchiveToSearchPath(path);
        classPath.add(path);
        logger.debug("Added archive to classpath [" + path + "]");
    }

    public String[] getClassPath()
    {
        // Returns a new array, so callers cannot change the recorded list.
        return classPath.toArray(new String[classPath.size()]);
    }

    protected Class<?> findClass(String name) throws ClassNotFoundException
    {
        byte[] bytes;
        try
        {
            // Directories are searched first, so a class present in both a directory and an
            // archive loads from the directory.
            bytes = dirFinder.findClassfromPath(name);
            if (bytes == null)
            {
                bytes = archiveFinder.findClassfromPath(name);
            }
        }
        catch (IOException e)
        {
            // Read failures are wrapped so callers see the usual ClassNotFoundException, with the
            // cause kept.
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null)
        {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    protected URL findResource(String name)
    {
        try
        {
            URL url = dirFinder.findResource(name);
            // Uses the same directory-first order as findClass.
            return url != null ? url : archiveFinder.findResource(name);
        }
        catch (IOException e)
        {
            logger.warn("Error looking up resource [" + name + "]", e);
            // A lookup error is logged and reported as not found.
            return null;
        }
    }
}

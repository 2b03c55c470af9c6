/*
 * Grants 777 permissions to a file, or recursively to a directory tree, by running the external
 * chmod command and waiting for it to finish. Both methods first check that the path exists and
 * has the expected type. They return false without doing anything when the os.name property starts
 * with "Windows".
 */
package com.fenvetra.ee.util.io;

import java.io.File;
import java.io.IOException;

public class Chmod {

    public static final String CHMOD_COMMAND = "chmod";
    public static final String ALL_PERMISSIONS = "777";
    public static final String RECURSIVE_FLAG = "-R";

    private Chmod(){
    }

    /**
     * Returns true once the chmod process has been started and has ended; its exit status is not
     * read. A missing path or a non-directory throws IOException.
     */
    public static boolean applyAllPermissionsToDirRecursively(File dir) throws IOException, InterruptedException {
        if (isNotWindows()) {
        if (!dir.exists()) { 
        	throw new IOException("The path [" + dir.getAbsolutePath() + "] does not exist");
        }
        if (!dir.isDirectory()) {
            throw new IOException("The path [" + dir.getAbsolutePath() + "] must be a directory");
        }
        // At this point now only under *nix system
        ProcessBuilder processBuilder = new ProcessBuilder(CHMOD_COMMAND, RECURSIVE_FLAG, ALL_PERMISSIONS, dir.getAbsolutePath());
        Process process;
        try {
            // A failure to start chmod, for example when it is not on the PATH, is wrapped in an
            // IOException that names the directory.
            process = processBuilder.start();
        } catch (IOException e) {
            IOException exception = new IOException("Error applying all permissions recursively to dir [" + dir.getAbsolutePath() + "]");
            exception.initCause(e);
            throw exception; 
        }
        // Blocks until chmod exits; an interrupt during the wait propagates as
        // InterruptedException.
        process.waitFor();
        return true;
        } else {
        	return false;
        }
    }

    /**
     * Same as the directory method but without -R, and it requires a regular file.
     */
    public static boolean applyAllPermissionsToFile(File file) throws IOException, InterruptedException {
        if (isNotWindows()) {
        if (!file.exists()) {
            throw new IOException("The path [" + file.getAbsolutePath() + "] does not exist");
        }
        if (!file.isFile()) {
            throw new IOException("The path [" + file.getAbsolutePath() + "] must be a file");
        }
        // At this point now only under *nix system
        ProcessBuilder processBuilder = new ProcessBuilder(CHMOD_COMMAND, ALL_PERMISSIONS, file.getAbsolutePath());
        Process process;
        try {
            process = processBuilder.start();
        } catch (IOException e) {
            IOException exception = new IOException("Error applying all permissions to file [" + file.getAbsolutePath() + "]");
            exception.initCause(e);
            throw exception; 
        }
        process.waitFor();
        return true;
        } else {
        	return false;
        }
    }

    private static boolean isNotWindows() {
        // Relies on os.name being set; names such as "Windows 10" match the prefix.
        return !System.getProperty("os.name").startsWith("Windows");
    }

}

/*
 * Reports the lower-cased OS name from os.name and an OS version taken from os.version. The
 * version may be extended by the output of a platform-specific script found under the install
 * directory. It is computed on the first getVersion call and then cached, so setInstallDir affects
 * where the script is looked for only if it is called before that.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.io.Chmod;
import com.fenvetra.ee.util.io.StreamGobbler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * OSNameUtil provides string-based information about the operating system such as
 * name and version.
 *
 */
public class OSNameUtil {

    /**
     * These are relative paths, resolved against INSTALL_DIR when it is set and against the
     * process working directory otherwise.
     */
    public static final String EXTEND_OS_VERSION_SCRIPT_SHELL = "scripts/extend-os-version.sh";
    public static final String EXTEND_OS_VERSION_SCRIPT_BAT = "scripts/extend-os-version.bat";

    /**
     * Lower-cased once at class initialization, so the "windows" test in initOSVersion matches any
     * capitalization.
     */
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

    /**
     * Null means the version has not been computed yet.
     */
    private static String OS_VERSION = null;

    // install dir of this agent/monitor
    private static String INSTALL_DIR = null;
        
    private static void initOSVersion() {
        String version = System.getProperty("os.version").toLowerCase();
        
        String script = OS_NAME.contains("windows") ? EXTEND_OS_VERSION_SCRIPT_BAT : EXTEND_OS_VERSION_SCRIPT_SHELL;
        
        // With INSTALL_DIR "/opt/agent" on a Unix-like system, this gives
        // "/opt/agent/scripts/extend-os-version.sh".
        File binary = new File((INSTALL_DIR!=null?INSTALL_DIR+File.separator:"")+script);
               
        // If no script exists, the version stays the plain os.version value.
        if (binary.isFile()) {
            try {
                // Permissions are set first so the script can be executed.
                Chmod.applyAllPermissionsToFile(binary);

                // The OS name is passed as the script's single argument. A null directory makes
                // the child process inherit the current working directory.
                Process process = Runtime.getRuntime()
                    .exec(
                          new String[] {
                                 binary.getAbsolutePath(), OS_NAME
                          }, 
                          null, (INSTALL_DIR!=null?new File(INSTALL_DIR):null) //current working dir
                    );
                    
                // The error stream is read on its own thread so that a full pipe cannot stall the
                // script.
                StreamGobbler eStreamGobbler = new StreamGobbler(process.getErrorStream(), "os-version-error-stream");
                eStreamGobbler.start();
                
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                
                StreamGobbler oStreamGobbler = new StreamGobbler(process.getInputStream(), "os-version-output-stream");
                oStreamGobbler.doCaptureData(output);
                oStreamGobbler.start();
                
                // Waits for the process to exit and then for the output reader to finish, so
                // output holds all of stdout before it is read.
                int exitValue = process.waitFor();
                oStreamGobbler.waitForCompletion();
                
                // On a nonzero exit the output is ignored.
                if (exitValue == 0) {
                    String extension = output.toString();
                    // strip newline chars as that would be bad
                    extension = extension.replace('\n', ' ');
                    extension = extension.replace('\r', ' ');
                    extension = extension.trim();
                    
                    if (extension != null && extension.length() > 0) {
                        version+="-"+extension;
                    }
                }
                
            } catch (IOException e) {
                e.printStackTrace(System.err);
            } catch (InterruptedException e) {
                e.printStackTrace(System.err);
            }
        }
        
        OS_VERSION = version;
    }
    
    /**
     * @return the canonical OS name
     */
    public static String getName() {
        return OS_NAME;
    }
    
    /**
     * @return the canonical OS version
     */
    public static String getVersion() {
        // The script runs only when nothing has been computed yet; later calls return the cached
        // string, even after setInstallDir.
        if (OS_VERSION == null) {
            initOSVersion();
        }
        return OS_VERSION;
    }
    
    public static void setInstallDir(String installDir){
    	INSTALL_DIR=installDir;
    }    
}

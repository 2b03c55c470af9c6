package com.fenvetra.ee.agent.systemagent;

import java.io.File;

import org.apache.log4j.RollingFileAppender;

public class SystemAgentLogAppender extends RollingFileAppender
{
    //Currently set by SystemAgent constructor
    private static String agentLogDir;
    /**
     * Static, and true only when the logging-dir property names an existing directory. Once set,
     * later calls never clear it.
     */
    private static boolean dirSetExplicitly;

    @Override
    public void setFile(String file)
    {
        // Absolute paths are kept. Relative paths go under agentLogDir, so setAgentLogDir must be
        // called before log4j configures this appender.
        super.setFile(getChangedPath(file));

        // Ensure that the parent dir is created
        File dir = new File(getFile()).getParentFile();
        // A failed mkdirs only warns, and the appender is still configured with that path.
        if(!dir.exists() && !dir.mkdirs()) {
            System.out.println("[WARNING] Attempt to create the log directory failed: ["+dir.getAbsolutePath()+"]");
        }
    }

    // relative path will be placed under the agent log dir
    private String getChangedPath(String file)
    {
        if(new File(file).isAbsolute())
        {
            // nothing to do
            return file;
        }

        // With an explicit dir, the relative directory part is dropped: "logs/agent.log" becomes
        // "<dir>/agent.log". Otherwise it becomes "<agentLogDir>/logs/agent.log". A trailing
        // separator is left untouched.
        if(dirSetExplicitly)
        {
            int indexOfLastSep = file.lastIndexOf(File.separatorChar);
            if(indexOfLastSep >= 0 && indexOfLastSep < file.length() - 1)
            {
                file = file.substring(indexOfLastSep + 1);
            }
        }
        return agentLogDir + File.separator + file;
    }

    /**
     * precedence:  logging dir system property; runtime dir system property; given dir
     * @param dir
     */
    public static void setAgentLogDir(String dir)
    {
        // check system property first and use it as the log dir if it's given
        String logDirectory = System.getProperty("appdynamics.agent.logging.dir");

        // if non null check for valid path, if so set to that.  If not exists then fall back to current logic
        if(logDirectory != null && logDirectory.length() > 0)
        {
            File logDirFile = new File(logDirectory);
            if(!logDirFile.isDirectory())
            {
                System.out.println("[WARN] appdynamics.agent.logging.dir property ["+logDirectory+"] is not a valid directory.  Not used");
            }
            else
            {
                agentLogDir = logDirectory;
                dirSetExplicitly = true;
                System.out.println("[INFO] Agent runtime directory set to: ["+logDirectory+"]");
            }
        }

        if(!dirSetExplicitly)
        {
            agentLogDir = dir;
            // Only consulted when the logging-dir property was not used. It overrides the dir
            // passed in.
            String runtimeDirectory = System.getProperty("appdynamics.agent.runtime.dir");
            if (runtimeDirectory != null) {
                System.out.println("[INFO] Agent runtime directory set to: ["+runtimeDirectory+"]");
                agentLogDir = runtimeDirectory;
            }
        }
    }
}

package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An unmanaged monitor read from its monitor.xml runs its init task when initialized and its stop task when stopped.
 */
public class UnmanagedMonitorTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String task(String element, String script)
    {
        return "<" + element + "><name>" + script + "</name><type>executable</type><execution-style>periodic</execution-style>"
                + "<executable-task><type>file</type><file>" + script + "</file><wait-for-process-exit>true</wait-for-process-exit>"
                + "</executable-task></" + element + ">";
    }

    private static void write(File file, String text) throws IOException
    {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    @Test
    public void initTaskRunsAtInitAndStopTaskAtStop() throws Exception
    {
        File dir = folder.newFolder("Unmanaged");
        write(new File(dir, "init.sh"), "#!/bin/sh\necho init >> runs.txt\n");
        write(new File(dir, "stop.sh"), "#!/bin/sh\necho stop >> runs.txt\n");
        write(new File(dir, "monitor.xml"), "<monitor><name>Unmanaged</name><type>unmanaged</type>"
                + task("monitor-init-task", "init.sh") + task("monitor-stop-task", "stop.sh") + "</monitor>");
        File runs = new File(dir, "runs.txt");

        MonitorConfigReader reader = new MonitorConfigReader(new File(dir, "monitor.xml").getPath(), dir.getPath());
        assertEquals(MonitorType.UNMANAGED, reader.getMonitorType());
        UnmanagedMonitorDelegate delegate = new UnmanagedMonitorDelegate();
        delegate.initializeMonitor(reader.getMonitorMetaData(), new HashMap<String, String>());
        assertEquals("init\n", read(runs));
        assertTrue(delegate.getInstalledMonitors().contains("Unmanaged"));

        assertTrue(delegate.stopMonitor("Unmanaged", new HashMap<String, String>()));
        assertEquals("init\nstop\n", read(runs));
        assertFalse(delegate.getInstalledMonitors().contains("Unmanaged"));
    }

    private static String read(File file) throws IOException
    {
        return file.exists() ? new String(java.nio.file.Files.readAllBytes(file.toPath())) : "";
    }
}

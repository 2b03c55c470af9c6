/*
 * Checks that refreshing a node rewrites its node id both on disk and in memory. A temporary
 * install directory gets a nodes config whose single monitor points at an identity file, the
 * manager is built on that directory, and the file is read back after the refresh.
 */
package com.fenvetra.ee.agent.nodes;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.configuration.identity.XMLIdentityManager;
import com.fenvetra.ee.util.JavaLogging.JavaLogger;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * Refreshing a node writes its new node id into the identity file of each of its monitors.
 */
public class NodeManagerTest {

    private static void write(File file, String text) throws Exception {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    @Test
    public void refreshingANodeSavesTheNewNodeIdInItsIdentityFiles() throws Exception {
        File installDir = Files.createTempDirectory("agent").toFile();
        File nodesDir = new File(installDir, "nodes");
        nodesDir.mkdir();
        File identityFile = new File(installDir, "controller-info.xml");
        write(identityFile, "<controller-info><controller-host>ctrl.test</controller-host>"
                + "<controller-port>8090</controller-port><node-id>7</node-id></controller-info>");
        // The monitor's node-identity-file-path holds the path of the identity file written above,
        // and that is the only link from the node to the file that must be rewritten.
        write(new File(nodesDir, NodeManager.NODES_CONFIG_FILE), "<nodes><node unique-local-id=\"local-1\" type=\"appserver\">"
                + "<node-id>7</node-id><monitor name=\"jvm\" type=\"managed\"><node-identity-file-path>"
                + identityFile.getPath() + "</node-identity-file-path></monitor></node></nodes>");

        NodeManager manager = new NodeManager(installDir.getPath());
        manager.refreshNodeInfo("local-1", "42");

        // A fresh identity manager parses the file from disk, so 42 here shows the new id was
        // saved and not only held by the manager.
        assertEquals("42", new XMLIdentityManager(new JavaLogger(Logger.getLogger("nodes-test")))
                .configureInstance(identityFile.getPath()).getNodeID());
        assertEquals("42", manager.getNodes().get("local-1").getNodeID());
    }
}

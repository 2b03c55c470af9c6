/*
 * Loads a map of application component nodes, keyed by a unique local ID, from nodes/nodes.xml
 * under the agent install directory, and lets callers read, replace or save it. The constructor
 * fills the map only when the nodes directory exists; otherwise it stays empty, but the path is
 * still set for later saves. refreshNodeInfo changes only the in-memory node and its monitors'
 * identity files, so saveCurrentInfo must be called separately to store the new node ID in
 * nodes.xml.
 */
package com.fenvetra.ee.agent.nodes;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.configuration.identity.AgentIdentity;
import com.fenvetra.ee.agent.configuration.identity.XMLIdentityManager;
import com.fenvetra.ee.agent.nodes.xml.NodeConfigParser;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class NodeManager {
    private static Logger logger = Logger.getLogger(NodeManager.class.getName());
    public static final String NODES_CONFIG_FILE = "nodes.xml";

    private String nodesConfigFile;
    private Map<String, ApplicationComponentNode> nodes = new HashMap<String, ApplicationComponentNode>();

    public NodeManager(String agentInstallDir) throws IOException, ParserConfigurationException, SAXException {
        // The path is built even when the directory is absent, so saveCurrentInfo always targets
        // the same location.
        this.nodesConfigFile = agentInstallDir + File.separator + "nodes" + File.separator + NODES_CONFIG_FILE;
        if (new File(agentInstallDir + File.separator + "nodes").exists()) {
            System.out.println("parsing nodes config.....");
            NodeConfigParser parser = new NodeConfigParser(nodesConfigFile);
            // Replaces the initial empty map with whatever the parser returns.
            nodes = parser.getConfiguredNodes();
        }
    }

    public Map<String, ApplicationComponentNode> getNodes() {
        return nodes;
    }

    public void setNodes(Map<String, ApplicationComponentNode> nodes) {
        this.nodes = nodes;
    }


    public void saveCurrentInfo() throws IOException {
        NodeConfigParser.persistConfig(nodesConfigFile, nodes);
    }


    /**
     * An unknown uniqueLocalID changes nothing and only prints a message.
     */
    public void refreshNodeInfo(String uniqueLocalID, String nodeID) {
        ApplicationComponentNode node = nodes.get(uniqueLocalID);
        if (node != null) {
            node.setNodeID(nodeID);

            for (NodeMonitor monitor : node.getNodeMonitors()) {
                String nodeIdentityFile = monitor.getNodeIdentityFilePath();
                XMLIdentityManager idManager = new XMLIdentityManager(new Log4JLogger(logger));
                try {
                    AgentIdentity identity = idManager.configureInstance(nodeIdentityFile);
                    identity.setNodeID(nodeID);
                    System.out.println("saving identity -");
                    idManager.saveAgentIdentity(identity);
                } catch (ConfigException e) {
                    e.printStackTrace();
                }
            }
        } else {
            System.out.println("Node not found.");
        }
    }
}

/*
 * Converts between the nodes XML file and a map of ApplicationComponentNode keyed by unique local
 * id. getConfiguredNodes reads the file and builds one node per node element through parseNode.
 * persistConfig builds a fresh document with a nodes root and fills it through convertToXML. Both
 * directions use the same layout: unique-local-id and type as attributes of each node, node-id as
 * child text, and monitors as child elements with name and type attributes and
 * node-identity-file-path text. Implementing NodeTagNames lets those names be used without
 * qualification.
 */
package com.fenvetra.ee.agent.nodes.xml;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.nodes.ApplicationComponentNode;
import com.fenvetra.ee.agent.nodes.NodeMonitor;
import com.fenvetra.ee.agent.nodes.NodeTagNames;
import com.fenvetra.ee.agent.nodes.NodeType;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.MonitorType;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NodeConfigParser implements NodeTagNames {

    private static final Logger logger = Logger.getLogger(NodeConfigParser.class.getName());
    /**
     * Path read by getConfiguredNodes; persistConfig is static and takes its own path instead.
     */
    private String nodeConfigFile;

    public NodeConfigParser(String nodeConfigFile) {
        this.nodeConfigFile = nodeConfigFile;
    }


    /**
     * Builds a fresh map on each call, so callers get an independent result each time.
     */
    public Map<String, ApplicationComponentNode> getConfiguredNodes() throws IOException, ParserConfigurationException, SAXException {
        System.out.println("parsing file ->" + nodeConfigFile);
        Document xmlDoc = XMLParseUtility.getXmlDocumentFromFile(new File(nodeConfigFile));
        System.out.println("read doc ->" + xmlDoc.getDocumentElement());
        Map<String, ApplicationComponentNode> nodes = new HashMap<String, ApplicationComponentNode>();
        List<Element> nodeElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(xmlDoc.getDocumentElement(), NODE);
        for (Element nodeElement : nodeElements) {
            ApplicationComponentNode node = parseNode(nodeElement);
            // Keys come from the unique-local-id attribute; if two elements share a key, the later
            // one replaces the earlier in the map.
            nodes.put(node.getUniqueLocalId(), node);
        }
        return nodes;
    }

    /**
     * Builds one node and its monitors from a node element; a malformed element throws and aborts
     * the whole load.
     */
    private ApplicationComponentNode parseNode(Element nodeElement) {

        String id = XMLParseUtility.getTextForTagForElement(nodeElement, NODE_ID);
        // The attribute is upper-cased before valueOf, so "appserver" becomes APPSERVER; a name
        // outside NodeType makes valueOf throw IllegalArgumentException.
        NodeType nodeType = NodeType.valueOf(XMLParseUtility.getAttributeMapForElement(nodeElement).get(TYPE).toUpperCase());
        String localID = XMLParseUtility.getAttributeMapForElement(nodeElement).get(UNIQUE_LOCAL_ID);
        List<NodeMonitor> nodeMonitors = new ArrayList<NodeMonitor>();
        for (Element monitorElement : XMLParseUtility.getListOfDirectSiblingsUnderWithName(nodeElement, MONITOR)) {
            String monitorName = XMLParseUtility.getAttributeMapForElement(monitorElement).get(NAME);
            // Monitor types follow the same case rule as node types, so the lowercase names
            // written by convertToXML parse back to the same constant.
            MonitorType monitorType = MonitorType.valueOf(XMLParseUtility.getAttributeMapForElement(monitorElement).get(TYPE).toUpperCase());
            String nodeIdentityFilePath = XMLParseUtility.getTextForTagForElement(monitorElement, NODE_IDENTITY_FILE_PATH);
            NodeMonitor nodeMonitor = new NodeMonitor(monitorName, monitorType, nodeIdentityFilePath);
            nodeMonitors.add(nodeMonitor);
        }
        return new ApplicationComponentNode(id, nodeType, localID, nodeMonitors);
    }

    /**
     * Writes every node to the given file, replacing whatever was there, and reports any failure
     * as an IOException.
     */
    public static void persistConfig(String nodesConfigFile, Map<String, ApplicationComponentNode> nodes) throws IOException{

        try {
            XMLWriter writer = new XMLWriter();
            Element root  = writer.getDocument().createElement(NODES);
            writer.getDocument().appendChild(root);
            // Nodes are appended in the HashMap's iteration order, which the map does not
            // guarantee, so element order in the file can differ between saves.
            for(ApplicationComponentNode node: nodes.values()){
                root.appendChild(convertToXML(node, writer));
            }
            System.out.println("SavING to FILE ------"+ nodesConfigFile);
            writer.saveToFile(nodesConfigFile);
        } catch (ParserConfigurationException e) {
            logger.warn("Error saving Node configuration", e);
            // The XML exceptions are rethrown as IOException carrying only their toString text, so
            // the call signature stays IOException alone.
            throw new IOException(e.toString());
        } catch (XMLWriteException e) {
            logger.warn("Error saving Node configuration", e.getCause());
            throw new IOException(e.toString());
        }



    }


    /**
     * Creates the element through the given writer so it belongs to that writer's document; the
     * caller must still append it.
     */
    public static Element convertToXML(ApplicationComponentNode node, XMLWriter writer) {
        Element nodeElement = writer.createElement(NODE);
        nodeElement.setAttribute(UNIQUE_LOCAL_ID, node.getUniqueLocalId());
        // The enum name is lowercased here and upper-cased by parseNode, so APPSERVER round-trips
        // through "appserver".
        nodeElement.setAttribute(TYPE,node.getNodeType().name().toLowerCase());
        writer.addTextNode(nodeElement, NODE_ID, node.getNodeID());
        System.out.println("Node monitors in node ->" + node.getNodeMonitors());
        // A null monitor list throws here, so a node must carry at least an empty list before it
        // is saved.
        for (NodeMonitor nodeMonitor: node.getNodeMonitors()){
            Element monitorNode = writer.createElement(MONITOR);
            monitorNode.setAttribute(NAME, nodeMonitor.getName());
            monitorNode.setAttribute(TYPE, nodeMonitor.getMonitorType().name().toLowerCase());
            writer.addTextNode(monitorNode, NODE_IDENTITY_FILE_PATH, nodeMonitor.getNodeIdentityFilePath());
            nodeElement.appendChild(monitorNode);
        }
        return nodeElement;
    }


}

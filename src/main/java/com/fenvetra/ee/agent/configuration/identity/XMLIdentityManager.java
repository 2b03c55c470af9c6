/*
 * Loads an AgentIdentity from controller-info XML and writes identity values back into the same
 * parsed document. configureInstance parses a file and keeps its path and DOM, so
 * saveAgentIdentity fails with a ConfigException until a configureInstance call has succeeded.
 * getAgentIdentity reads from a stream and keeps nothing. Both read paths map tag values through
 * readAgentIdentity. Saving edits the retained DOM in place and then writes the whole document to
 * the remembered path. The two synchronized methods share identityFilePath and identityDocument.
 */
package com.fenvetra.ee.agent.configuration.identity;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriteException;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * Reads and saves an {@link AgentIdentity} in a controller-info.xml file. Saving rewrites only the
 * identity tags of the file it was configured from; its other tags are kept.
 */
public class XMLIdentityManager implements IIdentityManager {

    /**
     * Tag names for the identity values that are not controller host, port or SSL, which come from
     * AgentResolverUtil; reading and saving use the same names.
     */
    public static final String MACHINE_INSTANCE_ID = "machine-instance-id";
    public static final String NODE_ID = "node-id";
    public static final String USER_NAME = "user-name";
    public static final String PASSWORD = "password";

    private final ILogger logger;
    /**
     * This field and identityDocument are assigned together only after a successful
     * configureInstance read, so saveAgentIdentity can rely on identityFilePath being non-null to
     * mean the document is set.
     */
    private String identityFilePath;
    private Document identityDocument;

    public XMLIdentityManager(ILogger logger) {
        this.logger = logger;
    }

    public AgentIdentity getAgentIdentity(InputStream in) throws ConfigException {
        try {
            return readAgentIdentity(XMLParseUtility.getXmlDocumentFromInputStream(in));
        } catch (ConfigException e) {
            throw e;
        } catch (Exception e) {
            throw new ConfigException("Could not read the agent identity", e);
        }
    }

    /**
     * Reads the identity from the file, which later {@link #saveAgentIdentity(AgentIdentity)} calls write to.
     */
    public synchronized AgentIdentity configureInstance(String xmlPath) throws ConfigException {
        Document document;
        try {
            document = XMLParseUtility.getXmlDocumentFromFile(new File(xmlPath));
        } catch (Exception e) {
            throw new ConfigException("Could not read the agent identity from [" + xmlPath + "]", e);
        }
        // Parsed and validated before the fields change, so a file with a bad host or port leaves
        // any earlier configuration in effect.
        AgentIdentity identity = readAgentIdentity(document);
        identityFilePath = xmlPath;
        identityDocument = document;
        logger.debug("Read " + identity + " from [" + xmlPath + "]");
        return identity;
    }

    public synchronized void saveAgentIdentity(AgentIdentity identity) throws ConfigException {
        if (identityFilePath == null) {
            throw new ConfigException("No controller info file has been configured to save the agent identity to");
        }
        // Every tag is set on the retained DOM before the write, so if writing fails the DOM
        // already holds the new values and a later save writes them as well.
        Element root = identityDocument.getDocumentElement();
        setTagValue(root, AgentResolverUtil.CONTROLLER_HOST, identity.getControllerHost());
        setTagValue(root, AgentResolverUtil.CONTROLLER_PORT, String.valueOf(identity.getControllerPort()));
        setTagValue(root, AgentResolverUtil.CONTROLLER_SSL_ENABLED, String.valueOf(identity.isControllerSSLEnabled()));
        setTagValue(root, MACHINE_INSTANCE_ID, identity.getMachineInstanceID());
        setTagValue(root, NODE_ID, identity.getNodeID());
        setTagValue(root, USER_NAME, identity.getUserName());
        setTagValue(root, PASSWORD, identity.getPassword());
        try {
            new XMLWriter(identityDocument).saveToFile(identityFilePath);
        } catch (XMLWriteException e) {
            throw new ConfigException("Could not save the agent identity to [" + identityFilePath + "]", e);
        }
        logger.info("Saved " + identity + " to [" + identityFilePath + "]");
    }

    private static AgentIdentity readAgentIdentity(Document document) throws ConfigException {
        Map<String, String> values = AgentResolverUtil.getTagValues(document.getDocumentElement());
        String host = values.get(AgentResolverUtil.CONTROLLER_HOST);
        String port = values.get(AgentResolverUtil.CONTROLLER_PORT);
        // Only null is rejected here, so an empty host tag is accepted.
        if (host == null) {
            throw new ConfigException("Controller host <" + AgentResolverUtil.CONTROLLER_HOST + "> is missing");
        }
        int controllerPort;
        try {
            // parseInt(null) also throws NumberFormatException, so a missing port tag and a value
            // such as "abc" both end up in the same error.
            controllerPort = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            throw new ConfigException("Controller port <" + AgentResolverUtil.CONTROLLER_PORT + "> is missing or not a number: " + port);
        }
        // Boolean.parseBoolean yields false for a missing tag or any value other than "true" in
        // any case, for example "yes" gives false.
        AgentIdentity identity = new AgentIdentity(host, values.get(MACHINE_INSTANCE_ID), controllerPort,
                values.get(USER_NAME), values.get(PASSWORD),
                Boolean.parseBoolean(values.get(AgentResolverUtil.CONTROLLER_SSL_ENABLED)));
        identity.setNodeID(values.get(NODE_ID));
        return identity;
    }

    /**
     * Sets the text of the root's child element with the tag, adding the element if needed. A null
     * value leaves the file as it is.
     */
    private static void setTagValue(Element root, String tag, String value) {
        // A null value skips the tag, so an identity without a node id keeps whatever node-id tag
        // the file already has.
        if (value == null) {
            return;
        }
        NodeList children = root.getChildNodes();
        // Only direct children of the root are searched, and the first element with a matching tag
        // is changed; any later duplicates keep their old text.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element && ((Element) child).getTagName().equals(tag)) {
                child.setTextContent(value);
                return;
            }
        }
        // When no child matches, the new element is appended after the root's existing children.
        Element element = root.getOwnerDocument().createElement(tag);
        element.setTextContent(value);
        root.appendChild(element);
    }
}

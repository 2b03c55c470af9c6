/*
 * Builds the controller call that registers an app agent node, and also reads the node name back
 * out of the controller's XML reply. Attribute pairs are collected in a shared map. The connection
 * constructor seeds three fixed entries, the setters add more, and generateRequest turns them all
 * into a URL-encoded query string on a POST with an empty body. The response constructor takes the
 * other path: it leaves the map with no entries and only fills nodeName. Values set after
 * generateRequest do not reach a request that was already built.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.SystemInfo;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.rest.controller.request.spi.IAppAgentNodeNameRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;
import com.fenvetra.ee.util.httpclient.HttpOperation;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AppAgentNodeNameRequest extends AControllerRequest implements IAppAgentNodeNameRequest {

    /**
     * Keyed by query parameter name; setting the same key again overwrites it, and as a HashMap it
     * gives no fixed parameter order in the generated URL.
     */
    Map<String, String> attributes = new HashMap<String,String>();
    private String nodeName;


    /**
     * Fixes the register-node path and always sends one license unit and the APP_AGENT type name;
     * the setters below add the remaining parameters.
     */
    public AppAgentNodeNameRequest(ILogger logger, String controllerHost,int port,String machineId) {
        super(controllerHost,port,machineId, logger);
        url = "/controller/rest/applications/register-node";
        attributes.put("machine-info", SystemInfo.getMachineInfo());
        attributes.put("app-agent-type", AgentType.APP_AGENT.name());
        attributes.put("node-number-of-license-units", "1");
    }


    /**
     * Response-side constructor: only nodeName is filled, from the direct children of the XML root
     * element.
     */
    public AppAgentNodeNameRequest(IHttpExecutionResponse response, ILogger logger) {
        super(logger);
        try {
            Document doc = XMLParseUtility.getXmlDocumentFromString(response.getResponseBody());
            Collection<Element> nodes = XMLParseUtility.getListOfDirectSiblingsForNode(doc.getDocumentElement());
            for (Element nodeElement : nodes) {
                // If no child has a name tag, or the root has no children, nodeName stays null and
                // getNodeName returns null.
                nodeName = XMLParseUtility.getTextForTagForElement(nodeElement, "name");
                // stop at the first element that carries a name
                if (nodeName != null) {
                    break;
                }
            }

        } catch (Exception e) {
            // Any parse failure, including malformed XML, surfaces as an unchecked exception, so
            // callers get no partial object.
            throw new RuntimeException("Error parsing response.", e);
        }
    }

    public void setAgentInstallDirectory(String installDirectory) {
        attributes.put("agent-install-dir", installDirectory);
    }

    public void setAgentVersion(String version) {
        attributes.put("agent-version", version);
    }

    public void setNodePrefix(String prefix) {
        attributes.put("node-prefix", prefix);
    }

    public void setApplicationName(String applicationName) {

        attributes.put("application-name", applicationName);
    }

    public void setApplicationComponentName(String tierName) {
        attributes.put("tier-name", tierName);
    }


    public void setUniqueHostName(String uniqueHostName) {
        attributes.put("machine-unique-host-info", uniqueHostName);
    }

    public String getNodeName() {
        return nodeName;
    }

    public HttpExecutionResponse sendRequest() {
        return super.sendRequest();
    }

    /**
     * Form-encodes with UTF-8, so "my app" becomes "my+app"; if the charset were rejected the raw
     * value is logged and sent unchanged.
     */
    private String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            logger.error("error encoding value [" + value + "]", e);
            return value;
        }
    }

    /**
     * Joins every attribute as key=encodedValue, so with entries a=1 and b="x y" the query is
     * "a=1&b=x+y" (order follows the HashMap).
     */
    public HttpExecutionRequest generateRequest() {
            StringBuilder urlBuffer = new StringBuilder();
            // Copying the keys into an array gives an index, which lets the loop skip the
            // separator after the last pair.
            String[] keyArray = attributes.keySet().toArray(new String[attributes.size()]);

            for (int i = 0; i < keyArray.length; i++) {
                String key = keyArray[i];
                String value = attributes.get(key);

                // Only values are encoded; the keys are fixed literals that need no encoding.
                urlBuffer.append(key).append("=").append(encodeValue(value));
                if (i != keyArray.length - 1) {
                    urlBuffer.append("&");
                }
            }


            // The full query is also written to the info log, values included.
            String restURL = url + "?" + urlBuffer.toString();
            logger.info("requesting nodename from controller [" + restURL + "]");
            // Parameters travel in the URL, so the POST body is the empty string.
            HttpExecutionRequest request = new HttpExecutionRequest(restURL, "", HttpOperation.POST);

            return request;
        }
    }

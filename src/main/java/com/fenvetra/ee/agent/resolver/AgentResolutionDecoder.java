package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.string.MapEncoder;

import java.util.Map;

/**
 * Cloud provider-specific resolvers pass instances of this class the "data"
 * they obtain from their custom means of communication with cloud providers in
 * order to parse and validate the data. The data is obtained from a cloud
 * provider via some mechanism to pass it <em>to</em> the agent.
 */
public class AgentResolutionDecoder {

    private final ControllerInfo controllerInfo;

    private final String uniqueHostId;

    private final AgentAccountInfo agentAccountInfo;

    private final boolean validAgentResolutionInfo;

    /**
     * Cloud provider-specific resolvers pass instances of this class the data
     * they obtain from their custom means of communicating with cloud providers
     * in order to parse and validate this data. Instances of this class are
     * immutable. Data validation can be delegated to this class by invoking
     * this constructor.
     *
     * @param encodedAgentResolutionInfo user data obtained from the cloud provider
     * @param logger                     error in parsing/validating data will be written using this logger
     */
    public AgentResolutionDecoder(String encodedAgentResolutionInfo, ILogger logger) {
        // Stays null when the encoding is rejected or fails to decode, which sends control to the
        // all-null branch below.
        Map<String, String> decodedAgentResolutionInfo = null;

        // parse and validate the encoded resolution information
        if (AgentResolutionEncoder.isValidEncoding(encodedAgentResolutionInfo)) {
            try {
                decodedAgentResolutionInfo = MapEncoder.stringToMap(encodedAgentResolutionInfo);
            } catch (Exception e) {
                // AgentResolutionEncoder.isValidEncoding should have caught all the problems
                logger.error("The agent resolution info is recognized as valid " +
                        "but was not parseable [" + encodedAgentResolutionInfo + "]", e);
            }
        }

        // ensure that we found some Agent resolution info
        if (decodedAgentResolutionInfo != null) {
            // parse out controller info
            ControllerInfo controllerInfo = null;
            try {
                String controllerHost = decodedAgentResolutionInfo.get("controllerHost");
                String controllerPort = decodedAgentResolutionInfo.get("controllerPort");
                String sslEnabled = decodedAgentResolutionInfo.get("controllerSSLEnabled");
                // Any exception while building ControllerInfo leaves controllerInfo null, and the
                // remaining fields are still parsed.
                controllerInfo = new ControllerInfo(controllerHost, controllerPort, sslEnabled);
            } catch (Exception e) {
                logger.error("The agent resolution info did not contain correctly formatted " +
                        "controller info", e);
            }
            this.controllerInfo = controllerInfo;

            // parse out the unique host identifier
            this.uniqueHostId = decodedAgentResolutionInfo.get("uniqueHostId");
            // A missing host id is logged, not thrown, and it makes the info invalid.
            if (this.uniqueHostId == null) {
                logger.error("The agent resolution info did not contain a correctly formatted " +
                        "unique host identifier");
            }

            // parse out the account info
            AgentAccountInfo accountInfo = null;
            try {
                String accountName = decodedAgentResolutionInfo.get("accountName");
                String accountPassword = decodedAgentResolutionInfo.get("accountAccessKey");
                // The enforcing constructor throws NullPointerException for a missing name or key.
                // That exception is caught below and leaves the account info null.
                accountInfo = new AgentAccountInfo(accountName, accountPassword);
            } catch (Exception e) {
                logger.error("The agent resolution info did not contain correctly formatted " +
                        "agent account info", e);
            }
            this.agentAccountInfo = accountInfo;

            // ensure that all pieces of information were successfully set
            this.validAgentResolutionInfo = (this.controllerInfo != null)
                    && (this.uniqueHostId != null)
                    && (this.agentAccountInfo != null);
        }
        // the encoded data was not valid so return an object that indicates as such
        else {
            // Each final field has to be assigned on this path too, all to null, so every getter
            // returns null.
            this.controllerInfo = null;
            this.uniqueHostId = null;
            this.agentAccountInfo = null;
            this.validAgentResolutionInfo = false;
        }
    }

    /**
     * Returns whether or not the string parsed in the constructor was valid.
     * <p>
     * NOTE: this is NOT the same as checking to see if the cloud provider
     * reported valid resolution info back to us - this is instead checking to
     * see whether or not <em>WE</em> determined that the resolution info
     * provided by the cloud provider was valid.
     *
     * @return true if the resolution info was valid, false if it was not valid
     */
    public boolean isValidAgentResolutionInfo() {
        return this.validAgentResolutionInfo;
    }

    /**
     * Returns an instance of {@link ControllerInfo} representing the
     * Controller host and port. This will be null if the constructor was not
     * successfully able to parse the controller host/port from its string
     * parameter.
     *
     * @return an instance of {@link ControllerInfo} if successfully parsed, or
     *         null if not
     */
    public ControllerInfo getControllerHostInfo() {
        return this.controllerInfo;
    }

    /**
     * Returns the unique host identifier returned from the cloud provider
     * associated with this particular node. This will be null if the
     * constructor was not successfully able to parse the unique host identifier
     * from its string parameter.
     *
     * @return the unique host identifer if successfully parsed, null if not
     */
    public String getUniqueHostIdentifier() {
        return this.uniqueHostId;
    }

    /**
     * Returns the agent account information sent from the cloud provider, which
     * specifies the account that this agent will create transactions in. This
     * will be null if the constructor was not successfully able to parse out
     * the account name/access key from its string parameter.
     *
     * @return the agent account information if successfully parsed, null if not
     */
    public AgentAccountInfo getAgentAccountInfo() {
        return this.agentAccountInfo;
    }
}

/*
 * Turns the controller info XML file into an AgentResolver plus two flags. The children of the
 * file's root are read once into a map from tag to text. That same map is handed to four
 * synchronous file resolvers: one each for the controller address, the account, the host
 * identifier and the registration info. Each resolver looks up its values through getProperty
 * first, falls back to the map, stores the result, and sets succeeded once its required values are
 * found. When the file enables virtualization resolvers, a cloud resolver group is added ahead of
 * the file group.
 */
package com.fenvetra.ee.agent.configuration.identity;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.configuration.AgentEditionType;
import com.fenvetra.ee.agent.configuration.AgentEditionTypeHelper;
import com.fenvetra.ee.agent.resolver.ADefaultResolver;
import com.fenvetra.ee.agent.resolver.AWSResolver;
import com.fenvetra.ee.agent.resolver.AgentAccountInfo;
import com.fenvetra.ee.agent.resolver.AgentRegistrationInfo;
import com.fenvetra.ee.agent.resolver.AgentResolver;
import com.fenvetra.ee.agent.resolver.ControllerInfo;
import com.fenvetra.ee.agent.resolver.IAgentAccountInfoResolver;
import com.fenvetra.ee.agent.resolver.IAgentRegistrationInfoResolver;
import com.fenvetra.ee.agent.resolver.IControllerInfoResolver;
import com.fenvetra.ee.agent.resolver.IHostIdentifierResolver;
import com.fenvetra.ee.agent.resolver.ResolverGroup;
import com.fenvetra.ee.agent.resolver.VMWareResolver;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the {@link AgentResolver} from conf/controller-info.xml. Each value in the file can be
 * overridden by an environment variable or a system property (see
 * {@link com.fenvetra.ee.agent.resolver.AgentSystemProperties}).
 */
public class AgentResolverUtil {

    /**
     * Element names read from the file's root; each is also the tag argument passed to
     * getProperty.
     */
    public static final String CONTROLLER_HOST = "controller-host";
    public static final String CONTROLLER_PORT = "controller-port";
    public static final String CONTROLLER_SSL_ENABLED = "controller-ssl-enabled";
    public static final String UNIQUE_HOST_ID = "unique-host-id";
    public static final String ACCOUNT_NAME = "account-name";
    public static final String ACCOUNT_ACCESS_KEY = "account-access-key";
    public static final String APPLICATION_NAME = "application-name";
    public static final String APPLICATION_COMPONENT_NAME = "application-component-name";
    public static final String APPLICATION_COMPONENT_NODE_NAME = "application-component-node-name";
    public static final String FORCE_AGENT_REGISTRATION_CONFIG = "force-agent-registration-config";
    /**
     * These two are read straight from the map, so, unlike the other values, they cannot be
     * supplied through getValue's overrides.
     */
    public static final String ORCHESTRATION_ENABLED = "orchestration-enabled";
    public static final String VIRTUALIZATION_RESOLVERS_ENABLED = "virtualization-resolvers-enabled";

    /**
     * Immutable result of getAgentResolverState.
     */
    public static class AgentResolverState {
        private final AgentResolver agentResolver;
        private final boolean orchestrationEnabled;
        private final boolean virtualizationResolversEnabled;

        AgentResolverState(AgentResolver agentResolver, boolean orchestrationEnabled,
                           boolean virtualizationResolversEnabled) {
            this.agentResolver = agentResolver;
            this.orchestrationEnabled = orchestrationEnabled;
            this.virtualizationResolversEnabled = virtualizationResolversEnabled;
        }

        public AgentResolver getAgentResolver() {
            return agentResolver;
        }

        public boolean isOrchestrationEnabled() {
            return orchestrationEnabled;
        }

        public boolean isVirtualizationResolversEnabled() {
            return virtualizationResolversEnabled;
        }
    }

    /**
     * Reads the controller info file and sets up the resolvers. When virtualization resolvers are
     * enabled the cloud resolvers run first; the file fills in whatever they did not resolve.
     * A file that cannot be read leaves every value unset, so resolution then fails.
     */
    public static AgentResolverState getAgentResolverState(ILogger logger, String controllerInfoXmlPath,
                                                           AgentEditionType agentEditionType) {
        logger.info("Reading " + AgentEditionTypeHelper.getName(agentEditionType)
                + " agent bootstrap info from [" + controllerInfoXmlPath + "]");
        Map<String, String> config = new HashMap<String, String>();
        // Any exception from reading or parsing is logged and the map stays empty; the resolvers
        // then rely only on what getProperty returns.
        try {
            config = getTagValues(XMLParseUtility.getXmlDocumentFromFile(new File(controllerInfoXmlPath)).getDocumentElement());
        } catch (Exception e) {
            logger.error("Could not read controller info file [" + controllerInfoXmlPath + "]", e);
        }

        // Boolean.parseBoolean is true only for the text true, in any case, so a missing tag or an
        // unreadable file leaves both flags off.
        boolean orchestrationEnabled = Boolean.parseBoolean(config.get(ORCHESTRATION_ENABLED));
        boolean virtualizationResolversEnabled = Boolean.parseBoolean(config.get(VIRTUALIZATION_RESOLVERS_ENABLED));

        List<ResolverGroup> resolverGroups = new ArrayList<ResolverGroup>();
        // The cloud group is added first, so it comes before the file group in the list passed to
        // AgentResolver.
        if (virtualizationResolversEnabled) {
            ResolverGroup cloudResolvers = new ResolverGroup();
            cloudResolvers.addResolver(new AWSResolver(logger));
            cloudResolvers.addResolver(new VMWareResolver(logger));
            resolverGroups.add(cloudResolvers);
        }
        ResolverGroup fileResolvers = new ResolverGroup();
        fileResolvers.addResolver(new ControllerInfoFileResolver(logger, config));
        fileResolvers.addResolver(new AccountInfoFileResolver(logger, config));
        fileResolvers.addResolver(new HostIdentifierFileResolver(logger, config));
        fileResolvers.addResolver(new RegistrationInfoFileResolver(logger, config));
        resolverGroups.add(fileResolvers);

        return new AgentResolverState(new AgentResolver(resolverGroups, logger), orchestrationEnabled,
                virtualizationResolversEnabled);
    }

    /**
     * @return the trimmed text of each direct child element of the root that has text, by tag name
     */
    static Map<String, String> getTagValues(Element root) {
        // Only direct children of the root are read, and each one's text content includes the text
        // of its nested elements. A tag that occurs twice keeps its last non-blank value. Example:
        // <controller-port> 8090 </controller-port> maps controller-port to 8090. An empty or
        // whitespace-only element is not put in the map, so looking it up returns null, just like
        // a missing tag.
        Map<String, String> values = new HashMap<String, String>();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                String value = child.getTextContent() == null ? "" : child.getTextContent().trim();
                if (value.length() > 0) {
                    values.put(((Element) child).getTagName(), value);
                }
            }
        }
        return values;
    }

    /**
     * A synchronous resolver over the values of the controller info file.
     */
    private static abstract class AFileResolver extends ADefaultResolver {
        /**
         * The map shared by all file resolvers; it is only read here.
         */
        private final Map<String, String> config;
        /**
         * Stays false unless the subclass's run gets through all of its checks.
         */
        protected boolean succeeded;

        AFileResolver(ILogger logger, Map<String, String> config) {
            super(logger);
            this.config = config;
        }

        /**
         * Any non-null result from getProperty wins over the file; the file value is used only
         * when getProperty returns null.
         */
        protected String getValue(String envVariableName, String sysPropertyKey, String tag) {
            String value = getProperty(envVariableName, sysPropertyKey, tag);
            return value != null ? value : config.get(tag);
        }

        public boolean resolveAsync() {
            return false;
        }

        public boolean resolutionSucceeded() {
            return succeeded;
        }

        /**
         * Cleanup and cancellation do nothing because run does all of its work in one pass and
         * holds nothing open.
         */
        public void cleanUpAfterRun() {
        }

        public void cancelResolution() {
        }
    }

    private static class ControllerInfoFileResolver extends AFileResolver implements IControllerInfoResolver {
        private ControllerInfo controllerInfo;

        ControllerInfoFileResolver(ILogger logger, Map<String, String> config) {
            super(logger, config);
        }

        public String getName() {
            return "Controller Info Resolver";
        }

        /**
         * Host and port are required, while SSL may be missing and is passed on as null. An early
         * return leaves succeeded false and controllerInfo null.
         */
        public void run() {
            String host = getValue(CONTROLLER_HOST_ENV, CONTROLLER_HOST_PROPERTY, CONTROLLER_HOST);
            String port = getValue(CONTROLLER_PORT_ENV, CONTROLLER_PORT_PROPERTY, CONTROLLER_PORT);
            String ssl = getValue(CONTROLLER_SSL_ENABLED_ENV, CONTROLLER_SSL_ENABLED_PROPERTY, CONTROLLER_SSL_ENABLED);
            if (host == null) {
                logger.error("Controller host is missing: set <" + CONTROLLER_HOST + "> in controller-info.xml, the system property ["
                        + CONTROLLER_HOST_PROPERTY + "] or the environment variable [" + CONTROLLER_HOST_ENV + "]");
                return;
            }
            if (port == null) {
                logger.error("Controller port is missing: set <" + CONTROLLER_PORT + "> in controller-info.xml, the system property ["
                        + CONTROLLER_PORT_PROPERTY + "] or the environment variable [" + CONTROLLER_PORT_ENV + "]");
                return;
            }
            // A RuntimeException from the ControllerInfo constructor is logged and also leaves
            // succeeded false.
            try {
                controllerInfo = new ControllerInfo(host, port, ssl);
                succeeded = true;
            } catch (RuntimeException e) {
                logger.error("Invalid controller info [host " + host + ", port " + port + "]", e);
            }
        }

        public ControllerInfo getControllerHostInfo() {
            return controllerInfo;
        }
    }

    /**
     * The account is optional: a controller without accounts gets empty account info.
     */
    private static class AccountInfoFileResolver extends AFileResolver implements IAgentAccountInfoResolver {
        private AgentAccountInfo accountInfo;

        AccountInfoFileResolver(ILogger logger, Map<String, String> config) {
            super(logger, config);
        }

        public String getName() {
            return "Account Info Resolver";
        }

        public void run() {
            // Both values may be null and succeeded is still set, so this resolver reports success
            // on every run.
            accountInfo = new AgentAccountInfo(getValue(ACCOUNT_NAME_ENV, ACCOUNT_NAME_PROPERTY, ACCOUNT_NAME),
                    getValue(ACCOUNT_ACCESS_KEY_ENV, ACCOUNT_ACCESS_KEY_PROPERTY, ACCOUNT_ACCESS_KEY), false);
            succeeded = true;
        }

        public AgentAccountInfo getAgentAccountInfo() {
            return accountInfo;
        }
    }

    /**
     * Without a configured unique host id the host name is used.
     */
    private static class HostIdentifierFileResolver extends AFileResolver implements IHostIdentifierResolver {
        private String uniqueHostId;

        HostIdentifierFileResolver(ILogger logger, Map<String, String> config) {
            super(logger, config);
        }

        public String getName() {
            return "Host Identifier Resolver";
        }

        public void run() {
            // Uses the configured value first, then the local host name; only a failed host name
            // lookup leaves succeeded false.
            uniqueHostId = getValue(UNIQUE_HOST_ID_ENV, UNIQUE_HOST_ID_PROPERTY, UNIQUE_HOST_ID);
            if (uniqueHostId == null) {
                try {
                    uniqueHostId = InetAddress.getLocalHost().getHostName();
                } catch (UnknownHostException e) {
                    logger.error("Could not get the host name for the unique host id", e);
                    return;
                }
            }
            succeeded = true;
        }

        public String getUniqueHostIdentifier() {
            return uniqueHostId;
        }
    }

    private static class RegistrationInfoFileResolver extends AFileResolver implements IAgentRegistrationInfoResolver {
        private AgentRegistrationInfo registrationInfo;

        RegistrationInfoFileResolver(ILogger logger, Map<String, String> config) {
            super(logger, config);
        }

        public String getName() {
            return "Agent Registration Info Resolver";
        }

        public void run() {
            // The three names may be null, and the force flag is false unless the value is the
            // text true, in any case. Like the account resolver, this one succeeds on every run.
            registrationInfo = new AgentRegistrationInfo(
                    getValue(APPLICATION_NAME_ENV, APPLICATION_NAME_PROPERTY, APPLICATION_NAME),
                    getValue(APPLICATION_COMPONENT_NAME_ENV, APPLICATION_COMPONENT_NAME_PROPERTY, APPLICATION_COMPONENT_NAME),
                    getValue(APPLICATION_COMPONENT_NODE_NAME_ENV, APPLICATION_COMPONENT_NODE_NAME_PROPERTY,
                            APPLICATION_COMPONENT_NODE_NAME),
                    Boolean.parseBoolean(getValue(FORCE_AGENT_REGISTRATION_CONFIG_ENV,
                            FORCE_AGENT_REGISTRATION_CONFIG_PROPERTY, FORCE_AGENT_REGISTRATION_CONFIG)));
            succeeded = true;
        }

        public AgentRegistrationInfo getAgentRegistrationInfo() {
            return registrationInfo;
        }
    }
}

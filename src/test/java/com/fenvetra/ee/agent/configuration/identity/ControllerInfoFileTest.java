/*
 * Checks controller-info handling against temporary XML files. AgentResolverUtil builds a resolver
 * state from a file, and the resolver's execute call decides success. XMLIdentityManager loads and
 * saves identities in the same file. A proxy logger captures error messages, so tests can assert
 * how many were logged and what they said.
 */
package com.fenvetra.ee.agent.configuration.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.configuration.AgentEditionType;
import com.fenvetra.ee.agent.resolver.AgentResolver;
import com.fenvetra.ee.agent.resolver.AgentSystemProperties;
import com.fenvetra.ee.util.logging.ILogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Resolving and saving conf/controller-info.xml.
 */
public class ControllerInfoFileTest {

    /**
     * Holds the message argument of each error call, with or without a Throwable.
     */
    private final List<String> errors = new ArrayList<String>();

    private final ILogger logger = (ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(),
            new Class[] {ILogger.class}, (proxy, method, args) -> {
                if (method.getName().equals("error")) {
                    errors.add((String) args[0]);
                }
                // Boolean methods such as isDebugEnabled get false, since a null return for a
                // primitive type makes the proxy call throw; void methods ignore the null.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    private static String writeControllerInfo(String tags) throws IOException {
        // Each call writes a new self-deleting temp file with the given tags inside a
        // controller-info root and returns its absolute path for the resolver.
        File file = File.createTempFile("controller-info", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("<controller-info>\n" + tags + "</controller-info>\n");
        writer.close();
        return file.getAbsolutePath();
    }

    @Test
    public void resolvesEveryValueOfTheFile() throws Exception {
        String path = writeControllerInfo("<controller-host>ctrl.test</controller-host>\n"
                + "<controller-port>8090</controller-port>\n"
                + "<controller-ssl-enabled>true</controller-ssl-enabled>\n"
                + "<unique-host-id>host-7</unique-host-id>\n"
                + "<account-name>acme</account-name><account-access-key>k3y</account-access-key>\n"
                + "<application-name>shop</application-name>\n"
                + "<application-component-name>web</application-component-name>\n"
                + "<force-agent-registration-config>true</force-agent-registration-config>\n"
                + "<orchestration-enabled>true</orchestration-enabled>\n");

        AgentResolverUtil.AgentResolverState state = AgentResolverUtil.getAgentResolverState(logger, path, AgentEditionType.SYSTEM);
        // orchestration-enabled is read into the state, while the absent
        // virtualization-resolvers-enabled tag leaves that flag false.
        assertTrue(state.isOrchestrationEnabled());
        assertFalse(state.isVirtualizationResolversEnabled());

        AgentResolver resolver = state.getAgentResolver();
        assertTrue(resolver.execute(1, 10));
        assertEquals("ctrl.test", resolver.getControllerHostInfo().getControllerHostName());
        assertEquals(8090, resolver.getControllerHostInfo().getControllerPort());
        assertTrue(resolver.getControllerHostInfo().isSSLEnabled());
        assertEquals("host-7", resolver.getUniqueHostIdentifier());
        assertEquals("acme", resolver.getAgentAccountInfo().getAccountName());
        assertEquals("k3y", resolver.getAgentAccountInfo().getAccountAccessKey());
        assertEquals("shop", resolver.getAgentRegistrationInfo().getApplicationName());
        assertEquals("web", resolver.getAgentRegistrationInfo().getApplicationComponentName());
        // No node-name tag was written, so the node name stays null.
        assertNull(resolver.getAgentRegistrationInfo().getApplicationComponentNodeName());
        assertTrue(resolver.getAgentRegistrationInfo().isForceAgentRegistrationConfig());
        // A complete file logs no errors.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void missingControllerHostFailsResolution() throws Exception {
        String path = writeControllerInfo("<controller-port>8090</controller-port>\n");

        AgentResolver resolver = AgentResolverUtil.getAgentResolverState(logger, path, AgentEditionType.SYSTEM).getAgentResolver();
        // Without controller-host the resolver fails, leaves the host info null and logs exactly
        // two errors, the first naming the missing tag.
        assertFalse(resolver.execute(2, 10));
        assertNull(resolver.getControllerHostInfo());
        assertEquals(2, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("Controller host is missing: set <controller-host>"));
    }

    @Test
    public void systemPropertyOverridesFileAndWithoutHostIdTheHostNameIsUsed() throws Exception {
        String path = writeControllerInfo("<controller-host>ctrl.test</controller-host><controller-port>8090</controller-port>\n");
        // The system property wins over the file's 8090; the finally block clears it, so later
        // tests see only the file.
        System.setProperty(AgentSystemProperties.CONTROLLER_PORT_PROPERTY, "9443");
        try {
            AgentResolver resolver = AgentResolverUtil.getAgentResolverState(logger, path, AgentEditionType.SYSTEM).getAgentResolver();
            assertTrue(resolver.execute(1, 10));
            assertEquals(9443, resolver.getControllerHostInfo().getControllerPort());
            // With no unique-host-id tag the local host name is used, and the absent account-name
            // stays null.
            assertEquals(java.net.InetAddress.getLocalHost().getHostName(), resolver.getUniqueHostIdentifier());
            assertNull(resolver.getAgentAccountInfo().getAccountName());
        } finally {
            System.clearProperty(AgentSystemProperties.CONTROLLER_PORT_PROPERTY);
        }
    }

    @Test
    public void savingAnIdentityKeepsTheOtherTags() throws Exception {
        String path = writeControllerInfo("<controller-host>ctrl.test</controller-host><controller-port>8090</controller-port>"
                + "<account-name>acme</account-name>\n");
        XMLIdentityManager manager = new XMLIdentityManager(logger);
        AgentIdentity identity = manager.configureInstance(path);
        // A file without an identity has no node ID until one is set and saved.
        assertNull(identity.getNodeID());
        identity.setNodeID("42");
        manager.saveAgentIdentity(identity);

        // A fresh manager rereads the file, showing that the node ID was written and that host and
        // port survived; the resolver still finds account-name, so saving kept unrelated tags.
        AgentIdentity saved = new XMLIdentityManager(logger).configureInstance(path);
        assertEquals("ctrl.test", saved.getControllerHost());
        assertEquals(8090, saved.getControllerPort());
        assertEquals("42", saved.getNodeID());
        AgentResolver resolver = AgentResolverUtil.getAgentResolverState(logger, path, AgentEditionType.SYSTEM).getAgentResolver();
        assertTrue(resolver.execute(1, 10));
        assertEquals("acme", resolver.getAgentAccountInfo().getAccountName());
    }

    /**
     * Unlike the resolver, which logs and returns false, the identity manager refuses a file
     * without controller-host with a ConfigException.
     */
    @Test(expected = com.fenvetra.ee.agent.configuration.ConfigException.class)
    public void anIdentityNeedsAControllerHost() throws Exception {
        new XMLIdentityManager(logger).configureInstance(writeControllerInfo("<controller-port>8090</controller-port>\n"));
    }
}

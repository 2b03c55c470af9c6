package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.string.MapEncoder;

/**
 * The encoding of agent resolution info passed to an agent through cloud user data: a map
 * encoded by {@link MapEncoder} (keys controllerHost, controllerPort, controllerSSLEnabled,
 * uniqueHostId, accountName, accountAccessKey).
 */
public class AgentResolutionEncoder {

    /**
     * @return true if the string is a map encoding that {@link MapEncoder#stringToMap(String)} can read
     */
    public static boolean isValidEncoding(String encodedAgentResolutionInfo) {
        if (encodedAgentResolutionInfo == null || encodedAgentResolutionInfo.trim().length() == 0) {
            return false;
        }
        try {
            return MapEncoder.stringToMap(encodedAgentResolutionInfo) != null;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Maps each AgentEditionType constant to a fixed lowercase name, for example CLOUD to "cloud",
 * through a static table built once when the class loads.
 */
package com.fenvetra.ee.agent.configuration;

import java.util.HashMap;
import java.util.Map;

public class AgentEditionTypeHelper {

    /**
     * Holds an entry for all five constants, filled in the static block below.
     */
    private static final Map<AgentEditionType, AgentEditionTypeHelper> aets;

	static {
		aets = new HashMap<AgentEditionType, AgentEditionTypeHelper>();
		aets.put(AgentEditionType.STANDARD, new AgentEditionTypeHelper("standard"));
		aets.put(AgentEditionType.CLOUD, new AgentEditionTypeHelper("cloud"));
		aets.put(AgentEditionType.LITE, new AgentEditionTypeHelper("lite"));
		aets.put(AgentEditionType.SYSTEM, new AgentEditionTypeHelper("system"));
		aets.put(AgentEditionType.CLIENT, new AgentEditionTypeHelper("client"));
	}

	private String name;

	AgentEditionTypeHelper(String name) {
		this.name = name;
	}

	/**
	 * A null argument finds no entry, so the .name access throws NullPointerException.
	 */
	public static String getName(final AgentEditionType aet) {
		return aets.get(aet).name;
	}

}

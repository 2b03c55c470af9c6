package com.fenvetra.ee.rest.controller.request.spi;

public class MetricRegistrationRequestConstants extends AppAgentRequestConstants
{
	/**
	 * NODE_ID below hides the inherited field that has the same "node-id" value, so both
	 * references give the same key.
	 */
	public static final String	NAME				= "name";
	/**
	 * ID and ID_ATTR share the value "id", just as METRIC and METRIC_TAG share "metric". Either
	 * name gives the same key.
	 */
	public static final String	ID					= "id";
	public static final String	METRIC				= "metric";
	public static final String	INVALID_METRIC		= "invalid-metric";

	/**
	 * Node-id remains constant
	 * <p/>
	 * Metrics block is under component
	 * <p/>
	 * For metric:
	 * name - string
	 * id - long
	 * time-rollup-type - long // constants in TimeRollupType
	 * cluster-rollup-type - long // // constants in CoelecingStrategyType
	 * hole-fill-type - long // // constants in HoleFillType
	 * agent-type - string // constants in AgentType
	 */
	public static final String	NODE_ID				= "node-id";

	public static final String	ID_ATTR				= "id";
	public static final String	METRIC_TAG			= "metric";
	public static final String	METRICS				= "metrics";
	public static final String	TIME_ROLLUP_TYPE_ATTR		= "time-rollup-type";
	public static final String	CLUSTER_ROLLUP_TYPE_ATTR	= "cluster-rollup-type";
	public static final String	HOLE_FILL_TYPE_ATTR	= "hole-fill-type";
	public static final String	AGENT_TYPE_ATTR		= "agent-type";
	public static final String LITE_ALERT_CONFIG_ID = "lite-alert-config-id";

}

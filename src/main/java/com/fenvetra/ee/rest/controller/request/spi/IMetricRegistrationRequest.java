/*
 * Metric registration contract that extends only IAppAgentRequest, so it declares its own
 * sendRequest and logging check. Unregistered identifiers go in with an AgentType, and registered
 * metrics come back as a String-to-String map.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.util.spi.IHttpExecutionResponse;

import java.util.List;
import java.util.Map;

/**
 * {@code MetricRegistrationRequest}
 */
public interface IMetricRegistrationRequest extends IAppAgentRequest
{
	IHttpExecutionResponse sendRequest();
	
	void setUnregisteredMetrics(List<RawMetricIdentifier> metricIdentifiers, AgentType agentType);
	
	Map<String,String> getRegisteredMetrics();

	boolean isContextualLoggingEnabled();
}

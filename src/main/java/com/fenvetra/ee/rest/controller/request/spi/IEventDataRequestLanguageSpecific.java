/*
 * A single generic method that accepts a list of any AgentEventData subtype.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.events.AgentEventData;

import java.util.List;

public interface IEventDataRequestLanguageSpecific
{
	<T extends AgentEventData> void addEvents(List<T> agentEventData);
}

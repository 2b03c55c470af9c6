/*
 * Joins the agent-request contract with event adding and adds a Date timestamp setter.
 */
package com.fenvetra.ee.rest.controller.request.spi;

import java.util.Date;

public interface IEventDataRequest extends IAgentRequest, IEventDataRequestLanguageSpecific
{
	void setTimestamp(Date timestamp);
}

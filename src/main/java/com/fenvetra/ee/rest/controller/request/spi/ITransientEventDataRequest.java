package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.events.TransientEventData;

import java.util.Date;
import java.util.List;

/**
 * This interface allows to register arbitrary Events at runtime. Once an AgentEventData is fetched
 * from a Request the SSETransport will take over and will dispatch the Event via SSE
 */
public interface ITransientEventDataRequest extends IAgentRequest
{

    /**
     * Takes exactly List<TransientEventData>. It does not use the generic addEvents from
     * IEventDataRequestLanguageSpecific.
     */
    void addEvents(List<TransientEventData> agentEventData);

    void setTimestamp(Date serverTS);

    List<TransientEventData> getEvents();
}

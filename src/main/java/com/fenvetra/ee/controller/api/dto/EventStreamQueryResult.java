/*
 * Wraps one batch of an event stream query: the items returned, the cursor that marks where the
 * batch sits, and an optional debug string. toString renders a multi-line listing of the batch for
 * logging, with one line per item followed by the cursor.
 */
package com.fenvetra.ee.controller.api.dto;

public class EventStreamQueryResult
{
    private EventStreamItem[] eventStreamItems;
    private EventStreamQueryCursor cursor;
    private String debugInfo;

    public EventStreamQueryResult()
    {
    }

    public EventStreamQueryResult(EventStreamItem[] eventStreamItems, EventStreamQueryCursor cursor, String debugInfo)
    {
        this.eventStreamItems = eventStreamItems;
        this.cursor = cursor;
        this.debugInfo = debugInfo;
    }

    public EventStreamItem[] getEventStreamItems()
    {
        return eventStreamItems;
    }

    public void setEventStreamItems(EventStreamItem[] eventStreamItems)
    {
        this.eventStreamItems = eventStreamItems;
    }

    public EventStreamQueryCursor getCursor()
    {
        return cursor;
    }

    public void setCursor(EventStreamQueryCursor cursor)
    {
        this.cursor = cursor;
    }

    public String getDebugInfo()
    {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo)
    {
        this.debugInfo = debugInfo;
    }

    @Override
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("EventStreamQueryResult:\n");
        buff.append("\t").append(eventStreamItems.length).append(" eventStreamItems in this batch: [\n");
        // An item that has an event summary is shown with that summary's id and its event time in
        // epoch milliseconds; any other item is shown as request segment data, with its id and
        // server start time.
        for (EventStreamItem eventStreamItem : eventStreamItems) {
            buff.append("\t\t");
            if (eventStreamItem.getEventSummary() != null) {
                buff.append("eventSummary id=").append(eventStreamItem.getEventSummary().getId()).append(" ts=").append(eventStreamItem.getEventSummary().getEventTime().getTime()).append("\n");
            } else {
                buff.append("requestSegmentData id=").append(eventStreamItem.getRequestSegmentData().getId()).append(" ts=").append(eventStreamItem.getRequestSegmentData().getServerStartTime()).append("\n");
            }
        }
        buff.append("\tcursor=");
        // A missing cursor prints the literal text null instead of calling toString on it.
        if (cursor != null) {
            buff.append(cursor.toString());
        } else {
            buff.append("null");
        }
        return buff.toString();
    }
}

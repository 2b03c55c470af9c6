/*
 * Holds the paging position for an event stream query: three pairs of starting and ending ids, one
 * pair each for event summaries, policy event summaries and requests, plus an optional time range
 * and a flag for whether more results remain. It is a plain bean, so callers fill it through the
 * all-arguments constructor or the setters and read it back through the getters. An
 * EventStreamQueryResult carries one alongside each batch of items.
 */
package com.fenvetra.ee.controller.api.dto;

public class EventStreamQueryCursor
{
    /**
     * Each id bound defaults to -1, so a cursor built with the no-argument constructor reports -1
     * for any range that has not been set.
     */
    private long startingEventSummaryId = -1;
    private long endingEventSummaryId = -1;
    private long startingPolicyEventSummaryId = -1;
    private long endingPolicyEventSummaryId = -1;
    private long startingRequestId = -1;
    private long endingRequestId = -1;
    /**
     * Null means no time range has been given, and toString then prints it as null.
     */
    private TimeRangeSpecifier timeRange = null;
    /**
     * Defaults to false when the cursor is built with the no-argument constructor.
     */
    private boolean more;

    public EventStreamQueryCursor()
    {
    }

    public EventStreamQueryCursor(long startingEventSummaryId, long endingEventSummaryId, long startingPolicyEventSummaryId, long endingPolicyEventSummaryId, long startingRequestId, long endingRequestId, TimeRangeSpecifier timeRange, boolean more)
    {
        this.startingEventSummaryId = startingEventSummaryId;
        this.endingEventSummaryId = endingEventSummaryId;
        this.startingPolicyEventSummaryId = startingPolicyEventSummaryId;
        this.endingPolicyEventSummaryId = endingPolicyEventSummaryId;
        this.startingRequestId = startingRequestId;
        this.endingRequestId = endingRequestId;
        this.timeRange = timeRange;
        this.more = more;
    }

    public long getStartingEventSummaryId()
    {
        return startingEventSummaryId;
    }

    public void setStartingEventSummaryId(long startingEventSummaryId)
    {
        this.startingEventSummaryId = startingEventSummaryId;
    }

    public long getEndingEventSummaryId()
    {
        return endingEventSummaryId;
    }

    public void setEndingEventSummaryId(long endingEventSummaryId)
    {
        this.endingEventSummaryId = endingEventSummaryId;
    }

    public long getStartingPolicyEventSummaryId()
    {
        return startingPolicyEventSummaryId;
    }

    public void setStartingPolicyEventSummaryId(long startingPolicyEventSummaryId)
    {
        this.startingPolicyEventSummaryId = startingPolicyEventSummaryId;
    }

    public long getEndingPolicyEventSummaryId()
    {
        return endingPolicyEventSummaryId;
    }

    public void setEndingPolicyEventSummaryId(long endingPolicyEventSummaryId)
    {
        this.endingPolicyEventSummaryId = endingPolicyEventSummaryId;
    }

    public long getStartingRequestId()
    {
        return startingRequestId;
    }

    public void setStartingRequestId(long startingRequestId)
    {
        this.startingRequestId = startingRequestId;
    }

    public long getEndingRequestId()
    {
        return endingRequestId;
    }

    public void setEndingRequestId(long endingRequestId)
    {
        this.endingRequestId = endingRequestId;
    }

    public TimeRangeSpecifier getTimeRange()
    {
        return timeRange;
    }

    public void setTimeRange(TimeRangeSpecifier timeRange)
    {
        this.timeRange = timeRange;
    }

    public boolean isMore()
    {
        return more;
    }

    public void setMore(boolean more)
    {
        this.more = more;
    }

    @Override
    public String toString()
    {
        // Builds a one-line summary of the three id ranges and the time range; for example, event
        // ids 10 and 20 appear as " eventId from 10 to 20". The more flag does not appear in this
        // text.
        StringBuffer buff = new StringBuffer();
        buff.append("EventStreamQueryCursor (");
        buff.append(" eventId from ").append(startingEventSummaryId).append(" to ").append(endingEventSummaryId);
        buff.append(" policyEventId from ").append(startingPolicyEventSummaryId).append(" to ").append(endingPolicyEventSummaryId);
        buff.append(" requestId from ").append(startingRequestId).append(" to ").append(endingRequestId);
        buff.append(" timeRange = ").append(timeRange);
        return buff.toString();
    }
}

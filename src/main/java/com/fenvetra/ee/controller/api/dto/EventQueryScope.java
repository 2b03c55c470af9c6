/*
 * Describes the filters for an event query: the time range, entity and correlation-key filters,
 * event types, severities, sub-types, row and id bounds, and flags for archived and read events.
 * Event types and severities are held as enum constant names; the typed getters and setters
 * convert to and from those names. isCacheable and hasNonCacheableItems decide whether a query's
 * results may be cached. They share the same checks on guid, the archived flag and the read-events
 * flag, and isCacheable also bounds how far back the time range starts. The constructor defaults
 * the time range to ALL, and setTimeRange ignores null, so the scope keeps a time range once
 * built.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.constants.TimeRangeSpecifierType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Transfer object that allows the caller to specify the scope
 * of an event query.
 *
 */
public class EventQueryScope {

	private boolean archived;

	private TimeRangeSpecifier timeRange; 

	private EntityDefinition[] affectedEntities;

	private EventCorrelationKey[] correlationKeys;

	private FilterProperty[] filterProperties;

	private boolean returnMarkedAsReadEvents;
	
	/**
	 * Stored as enum constant names; getEventTypes and setEventTypes are the typed view over this
	 * same array.
	 */
	private String[] eventTypesString;

	private String[] severitiesString;
	
	private int maxRows;
	
	private long startingEventId;
	
	private long endEventId;

	
	private String guid;
	
	private String[] subTypes;

	private EntityDefinition[] triggeredEntities;
		
	/**
	 * Caching is refused when a guid is set, when archived or already-read events are requested,
	 * or when the range starts too long before latestRequestTime. Both the start time and
	 * latestRequestTime are compared in whole minutes, and hoursInCache is turned into minutes.
	 */
	public boolean isCacheable(int latestRequestTime, int hoursInCache)
	{
		if (getGuid() != null && getGuid().length() > 0)
		{
			return false;
		}
		
		if (isArchived() == true)
		{
			return false;
		}
		
		if (isReturnMarkedAsReadEvents() == true)
		{
			return false;
		}
		
		if (getTimeRange() == null)
		{
			return false;
		}
		
		TimeRange range = getTimeRange().getTimeRange();
		// Converts the range start from milliseconds to whole minutes, truncating, so it can be
		// compared with latestRequestTime in the same unit.
		int startTime = (int)(range.getStartTime().getTime() / 60000l);
		
		// With hoursInCache = 2 the window is 120 minutes. If latestRequestTime is 1000 and the
		// start is 870, the gap is 130, so the query is not cacheable. A start of 900 gives a gap
		// of 100, and a gap of exactly 120 still passes because the test is strictly greater.
		if (latestRequestTime - startTime > hoursInCache * 60)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true exactly when one of the first three conditions that make isCacheable return
	 * false holds. It ignores the time range, so it can flag a scope before any request time is
	 * known.
	 */
	public boolean hasNonCacheableItems()
	{	
				
		if (getGuid() != null && getGuid().length() > 0)
		{
			return true;
		}
		
		if (isArchived() == true)
		{
			return true;
		}
		
		if (isReturnMarkedAsReadEvents() == true)
		{
			return true;
		}
		
		return false;
	}
	public boolean isArchived() {
		return archived;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public long getStartingEventId() {
		return startingEventId;
	}

	public void setStartingEventId(long startingEventId) {
		this.startingEventId = startingEventId;
	}

	public long getEndEventId() {
		return endEventId;
	}

	public void setEndEventId(long endEventId) {
		this.endEventId = endEventId;
	}

	/**
	 * Defaults to an ALL time range so a new scope covers all time, and so isCacheable can reach
	 * getTimeRange().getTimeRange() without tripping its null check.
	 */
	public EventQueryScope() {
		final TimeRangeSpecifier allTimeRange = new TimeRangeSpecifier();
		allTimeRange.setType(TimeRangeSpecifierType.ALL);
		this.timeRange = allTimeRange;
	}

	/**
	 * Each stored name is turned back into a constant with valueOf, so an unknown name throws
	 * IllegalArgumentException. The LinkedHashSet drops duplicates and keeps first-seen order:
	 * stored names ["B", "A", "B"] come back as [B, A].
	 */
	public EventType[] getEventTypes()
	{
		if (eventTypesString==null)
		{
			return null;
		}
		
		Set<EventType> eventTypesSet = new LinkedHashSet<EventType>();
		for (String eventTypeString : eventTypesString) {
			eventTypesSet.add(EventType.valueOf(eventTypeString));
		}
		return eventTypesSet.toArray(new EventType[eventTypesSet.size()]);
	}
	
	/**
	 * Returns the same stored array as getEventTypesString, with null passed through unchanged.
	 */
	public String[] getEventTypesAsString()
	{
		if (eventTypesString==null)
		{
			return null;
		}
		return eventTypesString;
	}
	/**
	 * Null clears the filter. Otherwise each constant is written as its name(), one to one, so
	 * duplicates stay in the stored array until getEventTypes collapses them.
	 */
	public void setEventTypes(EventType[] eventTypes) {
		if (eventTypes == null)
		{
			setEventTypesString(null);
		}
		else
		{
			String [] eventTypesString = new String[eventTypes.length];
			int i=0;
			for (EventType type : eventTypes)
			{
				eventTypesString[i++] = type.name();
			}
			setEventTypesString(eventTypesString);
		}
	}
	
	public String[] getEventTypesString() {
		return eventTypesString;
	}
	
	public void setEventTypesString(String[] eventTypesString) {
		this.eventTypesString = eventTypesString;
	}

	/**
	 * Works like getEventTypes: valueOf throws on an unknown name, and duplicates are collapsed in
	 * first-seen order.
	 */
	public NotificationSeverity[] getSeverities() {
		if (severitiesString==null)
		{
			return null;
		}
		
		Set<NotificationSeverity> severitiesSet = new LinkedHashSet<NotificationSeverity>();
		for (String severityString : severitiesString) {
			severitiesSet.add(NotificationSeverity.valueOf(severityString));
		}
		return severitiesSet.toArray(new NotificationSeverity[severitiesSet.size()]);
	}
	
	/**
	 * Null clears the severity filter; otherwise each severity is stored by its name() in the
	 * given order.
	 */
	public void setSeverities(NotificationSeverity[] severities) {
		if (severities == null)
		{
			setSeveritiesString(null);
		}
		else
		{
			String [] severitiesString = new String[severities.length];
			int i=0;
			for (NotificationSeverity type : severities)
			{
				severitiesString[i++] = type.name();
			}
			setSeveritiesString(severitiesString);
		}
	}
	
	public String[] getSeveritiesString() {
		return severitiesString;
	}
	
	public void setSeveritiesString(String[] severitiesString) {
		this.severitiesString = severitiesString;
	}
	public TimeRangeSpecifier getTimeRange() {
		return timeRange;
	}

	/**
	 * A null argument is ignored and the previous range is kept, so once the constructor has set
	 * the ALL default the field cannot be cleared through this setter.
	 */
	public void setTimeRange(final TimeRangeSpecifier timeRange) {
		if (timeRange != null) {
			this.timeRange = timeRange;
		}
	}

	public EntityDefinition[] getAffectedEntities() {
		return affectedEntities;
	}

	public void setAffectedEntities(EntityDefinition[] affectedEntities) {
		this.affectedEntities = affectedEntities;
	}

	public EventCorrelationKey[] getCorrelationKeys() {
		return correlationKeys;
	}

	public void setCorrelationKeys(EventCorrelationKey[] correlationKeys) {
		this.correlationKeys = correlationKeys;
	}

	public boolean isReturnMarkedAsReadEvents() {
		return returnMarkedAsReadEvents;
	}

	public void setReturnMarkedAsReadEvents(boolean returnMarkedAsReadEvents) {
		this.returnMarkedAsReadEvents = returnMarkedAsReadEvents;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String[] getSubTypes() {
		return subTypes;
	}

	public void setSubTypes(final String[] subTypes) {
		this.subTypes = subTypes;
	}
	
	public EntityDefinition[] getTriggeredEntities() {
		return triggeredEntities;
	}

	public void setTriggeredEntities(final EntityDefinition[] triggeredEntities) {
		this.triggeredEntities = triggeredEntities;
	}

	public FilterProperty[] getFilterProperties() {
		return filterProperties;
	}

	public void setFilterProperties(FilterProperty[] filterProperties) {
		this.filterProperties = filterProperties;
	}
	
	/**
	 * Writes each field on its own indented line. Array entries are tab-separated on a single
	 * line, and a null array prints as "null". filterProperties is not included, and a null
	 * element inside a printed array throws NullPointerException when its toString() is called.
	 */
	@Override
	public String toString()
	{
		final StringBuffer result = new StringBuffer();
		
		result.append("EventQueryScope:")
			  .append("\n");
		
		result.append("  archived = ")
	          .append(archived)
	          .append("\n");
		
		result.append("  returnMarkedAsReadEvents = ")
	          .append(returnMarkedAsReadEvents)
	          .append("\n");
		
		result.append("  maxRows = ")
	          .append(maxRows)
	          .append("\n");
		
		result.append("  startingEventId = ")
	          .append(startingEventId)
	          .append("\n");
		
		result.append("  endEventId = ")
	          .append(endEventId)
	          .append("\n");
		
		result.append("  guid = ")
	          .append(guid)
	          .append("\n");
		
		result.append("  timeRange = ");
		if (timeRange != null)
		{
	          result.append(timeRange.toString())
	                .append("\n");
		}
		else
		{
			result.append("null")
                  .append("\n");
		}
		
		result.append(" affectedEntities = ");
		if (affectedEntities != null)
		{
			for (final EntityDefinition ed : affectedEntities)
			{
		          result.append("\t")
		             .append(ed.toString());
			}
			result.append("\n");
		}
		else
		{
			result.append("null")
            .append("\n");
		}
		
		result.append(" eventTypesString = ");
		if (eventTypesString != null)
		{
			for (final String et : eventTypesString)
			{
		          result.append("\t")
		             .append(et.toString());
			}
			result.append("\n");
		}
		else
		{
			result.append("null")
            .append("\n");
		}
		
		result.append(" subTypes = ");
		if (subTypes != null)
		{
			for (final String st : subTypes)
			{
		          result.append("\t")
		             .append(st.toString());
			}
			result.append("\n");
		}
		else
		{
			result.append("null")
            .append("\n");
		}
		
		result.append(" severitiesString = ");
		if (severitiesString != null)
		{
			for (final String ss : severitiesString)
			{
		          result.append("\t")
		             .append(ss.toString());
			}
			result.append("\n");
		}
		else
		{
			result.append("null")
            .append("\n");
		}
		
		result.append(" correlationKeys = ");
		if (correlationKeys != null)
		{
			for (final EventCorrelationKey eck : correlationKeys)
			{
		          result.append("\t")
		             .append(eck.toString());
			}
			result.append("\n");
		}
		else
		{
			result.append("null")
            .append("\n");
		}
		
		result.append(" triggeredEntities = ");
		if (triggeredEntities != null)
		{
			for (final EntityDefinition ed : triggeredEntities)
			{
		          result.append("\t")
		             .append(ed.toString());
			}
			result.append("\n");
		}
		else
		{
			result.append("null")
            .append("\n");
		}
		
		return result.toString();
	}
}

/*
 * Describes a single event: its type, time, severity, summary text, the entities it affects, the
 * correlation keys that tie it to other records, typed properties, and read, resolved and archived
 * flags. Beyond the plain accessors, it offers lookups that scan the affected entities and the
 * correlation keys by type, with the request-GUID lookup built on the generic correlation-key
 * lookup. It also has display helpers that map the current type and severity to a display name and
 * an image name through helper classes.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.EventTypeHelper;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.constants.NotificationSeverityHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventSummary extends APersistentObject
{
    private static final long serialVersionUID = 1L;

    private EventType eventType;
    private Date eventTime;
    private NotificationSeverity severity;
    private String eventSummary;
    private EntityDefinition[] affectedEntities;
    private EventCorrelationKey[] correlationKeys;
    private TypedNameValuePair[] properties;
    private boolean markedAsRead;
    private boolean markedAsResolved;
    private boolean archived;
    /**
     * Held as a primitive long, unlike eventTime, so it defaults to 0 rather than null.
     */
    private long endTime;
    private String guid;
    private String subType;
    private EntityDefinition triggeredEntity;

    public boolean isArchived()
    {
        return archived;
    }

    public void setArchived(boolean archived)
    {
        this.archived = archived;
    }

    /**
     * Scans the affected entities in stored order and returns the first whose entity type equals
     * etype; a null array or no match yields null.
     */
    public EntityDefinition getAffectedEntityByEntityType(EntityType etype)
    {
        if( getAffectedEntities() != null )
        {
            for( EntityDefinition def : getAffectedEntities() )
            {
                if( def.getEntityType().equals(etype) )
                {
                    return def;
                }
            }
        }
        return null;
    }

    /**
     * Collects every correlation key whose type equals the given type, keeping their stored order.
     * The result is never null: a null key array or no match gives an empty array. For example,
     * with three stored keys where the first and third are REQUEST_GUID, a REQUEST_GUID lookup
     * returns a two-element array holding those two.
     */
    public EventCorrelationKey[] getCorrelationKeysByType(EventCorrelationType type)
    {
        List<EventCorrelationKey> correlationKeys = new ArrayList<EventCorrelationKey>();
        if( getCorrelationKeys() != null)
        {
            for(EventCorrelationKey key : getCorrelationKeys())
            {
                if(key.getCorrelationType().equals(type))
                {
                    correlationKeys.add(key);
                }
            }
        }
        return correlationKeys.toArray(new EventCorrelationKey[correlationKeys.size()]);
    }

    // Returns the value of the first correlation key of the given type, or null if there is none.
    public String getCorrelationKeyValueByType(EventCorrelationType type)
    {
        EventCorrelationKey[] keys = getCorrelationKeysByType(type);
        // The loop exits on its first pass, which is how the first element is taken without
        // indexing; "first" follows the order of the stored key array.
        for(EventCorrelationKey key : keys) {
            return key.getCorrelationValue();
        }
        return null;
    }

    /**
     * Shortcut for the REQUEST_GUID correlation key value, which is null when the event has no
     * such key.
     */
    public String getRequestGuidCorrelationKeyValue() {
        return getCorrelationKeyValueByType(EventCorrelationType.REQUEST_GUID);
    }

    public EventType getEventType()
    {
        return eventType;
    }

    public void setEventType(EventType eventType)
    {
        this.eventType = eventType;
    }

    /**
     * Delegates to EventTypeHelper, so the name follows the current eventType and is never stored.
     */
    public String getEventDisplayName()
    {
        return EventTypeHelper.getDisplayName(eventType);
    }

    public Date getEventTime()
    {
        return eventTime;
    }

    public void setEventTime(Date eventTime)
    {
        this.eventTime = eventTime;
    }

    public NotificationSeverity getSeverity()
    {
        return severity;
    }

    public void setSeverity(NotificationSeverity severity)
    {
        this.severity = severity;
    }

    /**
     * Resolved through NotificationSeverityHelper from the current severity rather than kept as a
     * field.
     */
    public String getSeverityImageName()
    {
        return NotificationSeverityHelper.getImageName(severity);
    }

    public String getEventSummary()
    {
        return eventSummary;
    }

    public void setEventSummary(String eventSummary)
    {
        this.eventSummary = eventSummary;
    }

    public EntityDefinition[] getAffectedEntities()
    {
        return affectedEntities;
    }

    public void setAffectedEntities(EntityDefinition[] affectedEntities)
    {
        this.affectedEntities = affectedEntities;
    }

    public EventCorrelationKey[] getCorrelationKeys()
    {
        return correlationKeys;
    }

    public void setCorrelationKeys(EventCorrelationKey[] correlationKeys)
    {
        this.correlationKeys = correlationKeys;
    }

    public boolean isMarkedAsRead()
    {
        return markedAsRead;
    }

    public void setMarkedAsRead(boolean markedAsRead)
    {
        this.markedAsRead = markedAsRead;
    }

    public boolean isMarkedAsResolved()
    {
        return markedAsResolved;
    }

    public void setMarkedAsResolved(boolean markedAsResolved)
    {
        this.markedAsResolved = markedAsResolved;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public String getGuid()
    {
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public String getSubType()
    {
        return subType;
    }

    public void setSubType(String subType)
    {
        this.subType = subType;
    }

    public EntityDefinition getTriggeredEntity()
    {
        return triggeredEntity;
    }

    public void setTriggeredEntity(EntityDefinition triggeredEntity)
    {
        this.triggeredEntity = triggeredEntity;
    }
    
    public TypedNameValuePair[] getProperties()
    {
        return properties;
    }

    public void setProperties(TypedNameValuePair[] properties)
    {
        this.properties = properties;
    }

}

/*
 * Holds one agent event: when it happened, its severity and type, a summary text, and three lazily
 * created collections of details, error ids and correlation ids. Each collection stays null until
 * the first add, and until then its getter returns an empty collection from CollectionHelper
 * instead of null. equals, hashCode and toString read the same seven fields. archived, endTime,
 * guid, subType, triggeredEntity and eventProperties take no part in them. The event classes
 * beside it extend it with one field each.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.AgentHashCodeUtil;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.collections.EqualsUtil;
import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@GenProto
public class AgentEventData implements SingularitySerializable {
  @IgnoreProtoGen
  private static final long serialVersionUID = 1L;
  @FieldPosition(2)
  private long timestamp;
  @FieldPosition(13)
  private NotificationSeverity notificationSeverity;
  @FieldPosition(3)
  private EventType type;
  @FieldPosition(4)
  private String summary;
  /**
   * Null until addEventDetail, addEventDetails or setEventDetails first creates it.
   */
  @FieldPosition(5)
  private Map<String, String> eventDetails = null;
  /**
   * Null until the first addErrorID; being a set, a repeated id is kept once.
   */
  @FieldPosition(6)
  private Set<Long> errorIDs = null;
  /**
   * Maps a correlation id to its type; adding the same id again replaces the type.
   */
  @FieldPosition(7)
  private Map<String, EventCorrelationType> correlationMap = null;
  
  @FieldPosition(8)
  private boolean archived;
  @FieldPosition(9)
  private long endTime;
  @FieldPosition(10)
  private String guid;
  @FieldPosition(11)
  private String subType;
  @FieldPosition(12)
  private EntityDefinition triggeredEntity;
  
  
  public AgentEventData() {
  }

  /**
   * Same as the five-argument constructor, then starts errorIDs with the one given id.
   */
  public AgentEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary, long errorID) {
    this();
    this.timestamp = timestamp;
    this.notificationSeverity = notificationSeverity;
    this.type = type;
    // Copies the caller's map into a new HashMap rather than keeping it, so later changes to the
    // argument do not reach this event; a null map leaves eventDetails null.
    addEventDetails(eventDetails);
    this.summary = summary;
    addErrorID(errorID);
  }

  public AgentEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary) {
    this();
    this.timestamp = timestamp;
    this.notificationSeverity = notificationSeverity;
    this.type = type;
    addEventDetails(eventDetails);
    this.summary = summary;
  }

  /**
   * Uses the text that the {@link EventMessageBundle} holds for the given {@link EventMessage} as the summary.
   */
  public AgentEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, EventMessage message) {
    this(timestamp, notificationSeverity, type, eventDetails, EventMessageBundle.getBundle().getMessage(message));
  }

  public boolean isArchived() {
	return archived;
}

public void setArchived(boolean archived) {
	this.archived = archived;
}

/**
 * Creates the set with capacity 1 and load factor 1, giving a resize threshold of 1 * 1 = 1, so
 * the first id is stored without a resize.
 */
public void addErrorID(long errorID) {
    if (errorIDs == null) {
      errorIDs = new HashSet<Long>(1, 1f);
    }
    errorIDs.add(errorID);
  }

  /**
   * Copies the given set on first use and merges into the existing set afterwards; the argument
   * must not be null, since both the HashSet copy constructor and addAll throw
   * NullPointerException for it.
   */
  public void addErrorID(Set<Long> errorIDs) {
    if (this.errorIDs == null) {
      this.errorIDs = new HashSet<Long>(errorIDs);
    } else {
      this.errorIDs.addAll(errorIDs);
    }
  }

  /**
   * Once the set exists, returns the live internal set, so changes made by a caller alter this
   * event.
   */
  public Set<Long> getErrorIDs() {
    if (errorIDs == null) {
      return CollectionHelper.emptySerializableSet();
    }
    return errorIDs;
  }
  
  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public NotificationSeverity getNotificationSeverity() {
    return notificationSeverity;
  }

  public void setNotificationSeverity(NotificationSeverity notificationSeverity) {
    this.notificationSeverity = notificationSeverity;
  }

  public EventType getType() {
    return type;
  }

  public void setType(EventType type) {
    this.type = type;
  }

  public Map<String, String> getEventDetails() {
    if (eventDetails == null) {
      return CollectionHelper.<String, String> emptySerializableMap();
    }
    return eventDetails;
  }

  /**
   * Merges rather than replaces: keys already present but absent from the argument survive, and a
   * null argument changes nothing, exactly as in addEventDetails.
   */
  public void setEventDetails(Map<String, String> eventDetails) {
    if (eventDetails != null) {
      if (this.eventDetails == null) {
        this.eventDetails = new HashMap<String, String>(eventDetails);
      } else {
        this.eventDetails.putAll(eventDetails);
      }
    }
  }

  /**
   * A repeated name overwrites its earlier value.
   */
  public void addEventDetail(String name, String value) {
    if (eventDetails == null) {
      eventDetails = new HashMap<String, String>(1, 1f);
    }
    eventDetails.put(name, value);
  }

  public void addEventDetails(Map<String, String> eventDetails) {
    if (eventDetails != null) {
      if (this.eventDetails == null) {
        this.eventDetails = new HashMap<String, String>(eventDetails);
      } else {
        this.eventDetails.putAll(eventDetails);
      }
    }
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public Map<String, EventCorrelationType> getCorrelationMap() {
    if (correlationMap == null) {
      return CollectionHelper.<String, EventCorrelationType> emptySerializableMap();
    }
    return correlationMap;
  }

  public void addCorrelationID(String correlationID, EventCorrelationType type) {
    if (correlationMap == null) {
      correlationMap = new HashMap<String, EventCorrelationType>(1, 1F);
    }
    correlationMap.put(correlationID, type);
  }
  
  /**
   * Combines the fields with a 17/37 scheme. A null severity, type or summary skips its step
   * entirely, so result is neither multiplied by 37 nor added to there. The collections are hashed
   * from the raw fields, which may still be null, through CollectionHelper.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 37 * result + AgentHashCodeUtil.calculateHashCodeForLong(timestamp);
    if (notificationSeverity != null) {
      result = result * 37 + EnumHelper.getHashCode(notificationSeverity);
    }
    if (type != null) {
      result = result * 37 + EnumHelper.getHashCode(type);
    }
    result = result * 37 + CollectionHelper.getJavaAlgorithmMapHashCode(eventDetails);
    if (summary != null) {
      result = result * 37 + summary.hashCode();
    }
    result = result * 37 + CollectionHelper.getJavaAlgorithmCollectionHashCode(errorIDs);
    result = result * 37 + CollectionHelper.getJavaAlgorithmMapHashCode(correlationMap);
    return result;
  }

  @Override
  public boolean equals(Object obj) {

    // Uses instanceof, so instances of different subclasses can be equal when these shared fields
    // match. BTEventData and MachineEventData check the exact class before calling this.
    if(!(obj instanceof AgentEventData)) {
      return false;
    }
    AgentEventData other = (AgentEventData) obj;
    if (this.getTimestamp() != other.getTimestamp()) {
      return false;
    }
    // Severity and type are compared by reference.
    if (this.getNotificationSeverity() != other.getNotificationSeverity()) {
      return false;
    }
    if (this.getType() != other.getType()) {
      return false;
    }
    // Reads through the getters, so a collection that was never created is compared as the empty
    // one the getter returns.
    if (!EqualsUtil.safeCompareMaps(this.getEventDetails(), other.getEventDetails())) {
      return false;
    }
    if (!EqualsUtil.safeCompareStrings(this.getSummary(), other.getSummary())) {
      return false;
    }
    if (!EqualsUtil.safeCompareCollections(this.getErrorIDs(), other.getErrorIDs())) {
      return false;
    }
    if (!EqualsUtil.safeCompareMaps(this.getCorrelationMap(), other.getCorrelationMap())) {
      return false;
    }
    return true;
  }

  public long getEndTime() {
	return endTime;
  }

  public void setEndTime(long endTime) {
	this.endTime = endTime;
  }

  public String getGuid() {
	return guid;
  }

  public void setGuid(String guid) {
	this.guid = guid;
  }

  public String getSubType() {
	return subType;
  }

  public void setSubType(String subType) {
	this.subType = subType;
  }
  
  public EntityDefinition getTriggeredEntity() {
	return triggeredEntity;
  }

  public void setTriggeredEntity(EntityDefinition triggeredEntity) {
	this.triggeredEntity = triggeredEntity;
  }
  
  @IgnoreProtoGen
  private Map<String, Object> eventProperties = null;
  public Map<String, Object> getEventProperties() {
		return eventProperties;
	}

	public void setEventProperties(Map<String, Object> eventProperties) {
		this.eventProperties = eventProperties;
	}
	
  /**
   * Builds one "Label[value]" line per field, each ending in a newline, and reads through the
   * getters so a collection never created is printed as the empty one the getter returns.
   */
  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("Agent Event Type").append("[").append(getType()).append("]").append("\n");
    sb.append("Occurred at Time").append("[").append(getTimestamp()).append("]").append("\n");
    sb.append("Summary").append("[").append(getSummary()).append("]").append("\n");
    sb.append("Severity").append("[").append(getNotificationSeverity()).append("]").append("\n");
    sb.append("Event Details").append("[").append(CollectionHelper.mapToString(getEventDetails())).append("]").append("\n");
    sb.append("Error IDs").append("[").append(CollectionHelper.collectionToString(getErrorIDs())).append("]").append("\n");
    sb.append("Correlation Map").append("[").append(CollectionHelper.mapToString(getCorrelationMap())).append("]").append("\n");
    return sb.toString();
  }
}

/*
 * Adds a set of business transaction ids to an agent event and includes that set in equality,
 * hashing and text output. The set is created together with the object, so it is never null and
 * starts empty when the constructor without btID is used.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.collections.EqualsUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@GenProto
public class BTEventData extends AgentEventData implements SingularitySerializable {
  @IgnoreProtoGen
  private static final long serialVersionUID = 1L;
  /**
   * Capacity 1 with load factor 1 holds the first id without a resize; duplicate ids collapse to
   * one entry.
   */
  @FieldPosition(2)
  private Set<Long> btIDs = new HashSet<Long>(1,1F);

  public BTEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary, long btID) {
    super(timestamp, notificationSeverity, type, eventDetails, summary);
    addBtID(btID);
  }

  public BTEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary) {
    super(timestamp, notificationSeverity, type, eventDetails, summary);
  }
  public BTEventData() {
  }

  public void addBtID(long btID) {
    btIDs.add(btID);
  }

  /**
   * Returns the live set, so callers can add to it directly.
   */
  public Set<Long> getBtIDs() {
    return btIDs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a BTEventData never equals a plain AgentEventData even
    // though the superclass check alone would allow it.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BTEventData that = (BTEventData) o;
    return EqualsUtil.safeCompareCollections(btIDs, that.btIDs);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 37 * result + super.hashCode();
    result = 37 * result + CollectionHelper.getJavaAlgorithmCollectionHashCode(btIDs);
    return result;
  }

  @Override
  public String toString() {
    return "Event Data for BT ID[" + CollectionHelper.collectionToString(btIDs) + "] " + super.toString();
  }
}

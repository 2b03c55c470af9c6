/*
 * Carries an agent event plus one extra long, traceTargetAddId, which stays 0 when the no-argument
 * constructor is used. Everything else comes from AgentEventData, including equals, hashCode and
 * toString. Two instances that differ only in traceTargetAddId therefore compare equal and hash
 * alike.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.Map;

@GenProto
public class ActivityTraceEventData extends AgentEventData implements SingularitySerializable {
  @IgnoreProtoGen
  private static final long serialVersionUID = 1L;
  @FieldPosition(2)
  private long traceTargetAddId = 0L;

  /**
   * Passes the shared fields to the superclass constructor, which copies eventDetails into its own
   * map, then stores the id.
   */
  public ActivityTraceEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary, long traceTargetAddId) {
    super(timestamp, notificationSeverity, type, eventDetails, summary);
    this.traceTargetAddId = traceTargetAddId;
  }

  public ActivityTraceEventData() {
    super();
  }

  public long getTraceTargetAddId() {
    return traceTargetAddId;
  }

  public void setTraceTargetAddId(long traceTargetAddId) {
    this.traceTargetAddId = traceTargetAddId;
  }
}

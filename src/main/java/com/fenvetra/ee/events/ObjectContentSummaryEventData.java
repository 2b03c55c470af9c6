/*
 * Attaches the id of the affected entity to an agent event; the no-argument constructor leaves it
 * at 0. Equality, hashing and text output are inherited from AgentEventData and so ignore this id.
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
public class ObjectContentSummaryEventData extends AgentEventData implements SingularitySerializable{

	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;

	@FieldPosition(2)
	private long affectedEntityAddId=0L;

	/**
	 * Shared fields go to the superclass, which copies eventDetails into its own map; the id is
	 * stored afterwards.
	 */
	public ObjectContentSummaryEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary, long affectedEntityAddId) {
		super(timestamp, notificationSeverity, type, eventDetails, summary);
		this.affectedEntityAddId = affectedEntityAddId;
	}

	public ObjectContentSummaryEventData() {
	}

	public long getAffectedEntityAddId()
	{
		return affectedEntityAddId;
	}

	public void setAffectedEntityAddId(long affectedEntityAddId)
	{
		this.affectedEntityAddId = affectedEntityAddId;
	}


}

/*
 * Describes a diagnostic session as an agent event with a start timestamp, end time, session guid,
 * subtype, triggering entity and an array of business transaction ids. It keeps the inherited
 * equals and hashCode. Of these values they compare only the start timestamp, stored as the event
 * timestamp; they ignore the rest.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

@GenProto
public class DiagnosticSessionEventData extends AgentEventData implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long[] businessTransactionIds;

    public DiagnosticSessionEventData(long startTimestamp, NotificationSeverity severity, EventType type, String message, long[] btIds, long endTimestamp, String dsGUID, String dsSubType, EntityDefinition triggeredEntity) {
        // Passes an empty map, which addEventDetails copies into a fresh HashMap, so eventDetails
        // starts out empty rather than null.
        super(startTimestamp, severity, type, CollectionHelper.<String, String>emptySerializableMap(), message);
        setEndTime(endTimestamp);
        setGuid(dsGUID);
        setSubType(dsSubType);
        setTriggeredEntity(triggeredEntity);
        // Stores the array reference itself; the getter returns that same array.
        businessTransactionIds = btIds;

    }

    public DiagnosticSessionEventData() {
    }

    public long[] getBusinessTransactionIds() {
        return businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }
}

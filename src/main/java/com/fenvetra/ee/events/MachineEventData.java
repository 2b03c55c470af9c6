/*
 * Ties an agent event to a machine through machineID, which takes part in equals, hashCode and
 * toString. The summary can be given directly or as an EventMessage whose text comes from
 * EventMessageBundle.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.AgentHashCodeUtil;

import java.util.Map;

@GenProto
public class MachineEventData extends AgentEventData implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    @FieldPosition(2)
    private long machineID;

    public MachineEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, String summary, long machineID) {
        super(timestamp, notificationSeverity, type, eventDetails, summary);
        this.machineID = machineID;
    }

    public MachineEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type, Map<String, String> eventDetails, EventMessage message, long machineID) {
        // Resolves the message text first, then delegates to the String constructor; for example
        // EventMessage.DEADLOCK becomes the summary "JVM deadlock detected".
        this(timestamp, notificationSeverity, type, eventDetails, EventMessageBundle.getBundle().getMessage(message), machineID);
    }

    public MachineEventData() {
    }

    public long getMachineID() {
        return machineID;
    }

    public void setMachineID(long machineID) {
        this.machineID = machineID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a plain AgentEventData with the same fields is not equal,
        // even though AgentEventData.equals alone would accept it.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MachineEventData that = (MachineEventData) o;
        return machineID == that.machineID;
    }

    @Override
    public int hashCode() {
        // Folds in the superclass hash first, then the machine id, in the same 17/37 scheme the
        // superclass uses.
        int result = 17;
        result = 37 * result + super.hashCode();
        result = 37 * result + AgentHashCodeUtil.calculateHashCodeForLong(machineID);
        return result;
    }

    @Override
    public String toString() {
        // Puts the machine id in front of the multi-line text from the superclass.
        return "Event Data for Machine ID[" + machineID + "] " + super.toString();
    }
}

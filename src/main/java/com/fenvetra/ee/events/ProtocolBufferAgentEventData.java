/*
 * Bundles agent events as one list per concrete event class, plus one list for plain
 * AgentEventData. Each list is null until its setter is called. Getters and setters pass the list
 * reference through without copying, so changes to a list show up on both sides.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.List;

@GenProto
public class ProtocolBufferAgentEventData implements SingularitySerializable {
	@IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	
	@FieldPosition(2)
	private List<ActivityTraceEventData> aedList;
	@FieldPosition(3)
	private List<BTEventData> bteList;
	@FieldPosition(4)
	private List<MachineEventData> medList;
	@FieldPosition(5)
	private List<ObjectContentSummaryEventData> oedList;
	@FieldPosition(6)
	private List<DiagnosticSessionEventData> dedList;
	/**
	 * Holds events typed as the base class; the lists above each hold one subclass.
	 */
	@FieldPosition(7)
	private List<AgentEventData> agentedList;
	
	public List<AgentEventData> getAgentedList() {
		return agentedList;
	}
	public void setAgentedList(List<AgentEventData> agentedList) {
		this.agentedList = agentedList;
	}
	public List<ActivityTraceEventData> getAedList() {
		return aedList;
	}
	public void setAedList(List<ActivityTraceEventData> aedList) {
		this.aedList = aedList;
	}
	public List<BTEventData> getBteList() {
		return bteList;
	}
	public void setBteList(List<BTEventData> bteList) {
		this.bteList = bteList;
	}
	public List<MachineEventData> getMedList() {
		return medList;
	}
	public void setMedList(List<MachineEventData> medList) {
		this.medList = medList;
	}
	public List<ObjectContentSummaryEventData> getOedList() {
		return oedList;
	}
	public void setOedList(List<ObjectContentSummaryEventData> oedList) {
		this.oedList = oedList;
	}
	public List<DiagnosticSessionEventData> getDedList() {
		return dedList;
	}
	public void setDedList(List<DiagnosticSessionEventData> dedList) {
		this.dedList = dedList;
	}

}

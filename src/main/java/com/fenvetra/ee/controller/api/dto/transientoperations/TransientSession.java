/*
 * Identifies a transient session by ID, node and type, along with when it was last updated, as
 * plain get and set properties with no validation.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class TransientSession implements SingularitySerializable
{
	private static final long serialVersionUID = 1L;
	private String sessionId;
	/**
	 * A primitive long, so an unset node reads as 0 rather than null.
	 */
	private long nodeId;
	private String sessionType;
	private long lastUpdatedTime;
	public long getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public void setLastUpdatedTime(long lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public long getNodeId() {
		return nodeId;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public String getSessionType() {
		return sessionType;
	}

	public void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}
}

package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * An event that the transient event channel sends to the controller as the result of an operation.
 */
public class TransientEventData extends AgentEventData implements SingularitySerializable {
  private static final long serialVersionUID = 1L;
}

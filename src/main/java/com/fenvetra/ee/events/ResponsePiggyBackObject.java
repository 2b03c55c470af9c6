/*
 * Wraps a list of TransientEventData sessions so a response can carry them, with a getter that
 * swaps an unset list for an empty serializable one.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.List;

public class ResponsePiggyBackObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;
    private List<TransientEventData> sessions;

    public void setTransientOperationSessions(List<TransientEventData> sessions) {
        this.sessions = sessions;
    }

    /**
     * @return the transient operation sessions, or an empty list if none were set.
     */
    public List<TransientEventData> getTransientOperationSessions() {
        // Only null is replaced; any list that was set, even an empty one, comes back as the same
        // reference.
        if (sessions == null) {
            return CollectionHelper.emptySerializableList();
        }else {
            return sessions;
        }

    }

}

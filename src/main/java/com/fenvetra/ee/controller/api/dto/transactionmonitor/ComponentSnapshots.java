/*
 * The per-component root. It holds a component id and the ComponentSnapshotLink entry calls from
 * which the nested call graphs are reached.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.io.Serializable;

public class ComponentSnapshots implements Serializable
{
    //ComponentId
    private long componentId;

    /**
     * Null until setEntryCalls runs. Each link's getCallGraph leads into the recursive graph.
     */
    private ComponentSnapshotLink[] entryCalls;

    public ComponentSnapshots()
    {
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public ComponentSnapshotLink[] getEntryCalls() {
        return entryCalls;
    }

    public void setEntryCalls(ComponentSnapshotLink[] entryCalls) {
        this.entryCalls = entryCalls;
    }

}

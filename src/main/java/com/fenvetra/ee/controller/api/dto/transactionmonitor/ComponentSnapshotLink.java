/*
 * An edge in the snapshot graph. It pairs the SnapshotExitCall that triggered it and the id of the
 * calling component with the ComponentSnapshotCallGraph reached through it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.io.Serializable;

public class ComponentSnapshotLink implements Serializable
{
    //type of call
    private SnapshotExitCall triggerCall;
    //actual id
    private long fromComponentId;
    /**
     * Points back into the graph type. ComponentSnapshotCallGraph.getExitCalls returns links of
     * this class, so the two types nest inside each other.
     */
    private ComponentSnapshotCallGraph callGraph;
    
    public SnapshotExitCall getTriggerCall() {
        return triggerCall;
    }
    public void setTriggerCall(SnapshotExitCall triggerCall) {
        this.triggerCall = triggerCall;
    }
    public long getFromComponentId() {
        return fromComponentId;
    }
    public void setFromComponentId(long fromComponentId) {
        this.fromComponentId = fromComponentId;
    }
    public ComponentSnapshotCallGraph getCallGraph() {
        return callGraph;
    }
    public void setCallGraph(ComponentSnapshotCallGraph callGraph) {
        this.callGraph = callGraph;
    }
}

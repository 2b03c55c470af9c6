/*
 * A recursive call-graph node. Each node holds its RequestSegmentData, exit calls as
 * ComponentSnapshotLink values, and child graphs in threadTasks. Each link can carry another
 * ComponentSnapshotCallGraph, so depth comes both from links and from thread tasks.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.io.Serializable;

public class ComponentSnapshotCallGraph implements Serializable
{
    private RequestSegmentData requestSegmentData;

    private ComponentSnapshotLink[] exitCalls;
    /**
     * The element type is this class, so graphs can nest to any depth. Code that walks the tree
     * must treat a null array as having no children, because nothing here initializes it.
     */
    private ComponentSnapshotCallGraph [] threadTasks;

    public ComponentSnapshotCallGraph()
    {
    }

    public RequestSegmentData getRequestSegmentData() {
        return requestSegmentData;
    }

    public void setRequestSegmentData(RequestSegmentData requestSegmentData) {
        this.requestSegmentData = requestSegmentData;
    }

    public ComponentSnapshotLink[] getExitCalls() {
        return exitCalls;
    }

    public void setExitCalls(ComponentSnapshotLink[] exitCalls) {
        this.exitCalls = exitCalls;
    }

    public ComponentSnapshotCallGraph[] getThreadTasks() {
        return threadTasks;
    }

    public void setThreadTasks(ComponentSnapshotCallGraph[] threadTasks) {
        this.threadTasks = threadTasks;
    }

}

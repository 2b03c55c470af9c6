package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * Represents a component member in the Flow Layout
 */
public class FlowViewComponentMember extends FlowViewMember
{
    /**
     * A component identifier.
     */
    private long componentId;

    /**
     * Defaults to 0 when never set, and no check rejects 0 or negative ids.
     */
    public long getComponentId()
    {
        return componentId;
    }

    public void setComponentId(long componentId)
    {
        this.componentId = componentId;
    }
}

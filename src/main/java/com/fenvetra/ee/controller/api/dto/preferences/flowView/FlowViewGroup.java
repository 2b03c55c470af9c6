package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * A group of members in the Flow Layout
 */
public class FlowViewGroup
{
}

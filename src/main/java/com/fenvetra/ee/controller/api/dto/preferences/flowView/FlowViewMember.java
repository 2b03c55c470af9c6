package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * Base of the members (components, backends, ...) of the Flow Layout
 */
public class FlowViewMember
{
}

package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * Calling tiers and backends in the Flow Layout
 */
public class FlowViewCallingTiersAndBackendsMember extends FlowViewMember
{
}

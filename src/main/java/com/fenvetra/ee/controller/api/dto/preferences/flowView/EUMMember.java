package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * An end-user experience member in the Flow Layout
 */
public class EUMMember extends FlowViewMember
{
}

package com.fenvetra.ee.controller.api.dto.preferences.flowView;

/**
 * A position in the Flow Layout
 */
public class Position3D
{
}

package com.fenvetra.ee.controller.api.dto.preferences;

/**
 * Base type of user preference values.
 */
public abstract class AUserPreferenceValue
{


}

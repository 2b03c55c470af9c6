package com.fenvetra.ee.controller.api.dto;

/**
 * Indicate the type associated with a NameValuePair.
 */
public enum NameValuePairType
{
    /**
     * NameValuePair holds every value as a String. This enum names a type for such a pair.
     */
    STRING, LONG
}

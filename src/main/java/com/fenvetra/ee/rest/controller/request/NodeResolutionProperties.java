package com.fenvetra.ee.rest.controller.request;

/**
*
* Global constants for the Port, URL and Host properties.
*
*/
public final class NodeResolutionProperties
{
    /**
     * Keys are used exactly as written, case included; renaming one changes what lookups find.
     */
    public static final String PORT="Port";
    public static final String URL="Url";
    public static final String HOST="Host";
}

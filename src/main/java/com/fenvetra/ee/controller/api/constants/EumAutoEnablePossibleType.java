package com.fenvetra.ee.controller.api.constants;

/**
 * If EUM is auto enable-able for application ( if EUM is in agent
 * installation metadata and virtual appliance upgrade )
 *
 */
public enum EumAutoEnablePossibleType {

    /**
     * Three states rather than a boolean; NOT_DISCOVERED is neither POSSIBLE nor NOT_POSSIBLE.
     */
    NOT_DISCOVERED, POSSIBLE, NOT_POSSIBLE
}

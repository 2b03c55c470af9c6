package com.fenvetra.ee.controller.api.constants;

/**
 * The different functions that are used to aggregate data over a certain duration.
 *
 */
public enum FunctionType {

    /**
     * Finds the minimum value on a series of data over a period of time.
     */
    MIN,
    /**
     * Finds the maximum value on a series of data over a period of time.
     */
    MAX,
    /**
     * Finds the physical value on a series of data over a period of time.
     */
    VALUE,
    /**
     * Finds the sum value on a series of data over a period of time.
     */
    SUM,
    /**
     * Finds the count value on a series of data over a period of time.
     */
    COUNT,
    /**
     * Finds the current value on a series of data.
     */
    CURRENT
    

}

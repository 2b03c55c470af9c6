package com.fenvetra.ee.controller.api.constants;

/**
 * Represents the constraint that a time period specifier can represent. The types are as follows:
 * <ol>
 * <li><b>BEFORE_NOW</b>: the time range is such that start time will be less than equal to the end time of the object, which is less than the current time on the controller/or some other object</li>
 * <li><b>BEFORE_TIME</b>: the time range is such that the start time will be less than equal to the end time of the object, which is equal to some time before some different reference specified in the object</li>
 *     <li><b>AFTER_TIME</b>: the time range is such that the start time will be less than equal to the end time of the object, which itself is equal to the current time on the controller</li>
 * <li><b>BETWEEN_TIMES</b>: the time range is such that the start time will be less than or equal to the end time</li>
 * </ol>
 */
public enum TimeRangeSpecifierType {
    /**
     * The type comment describes only these first four; the two all-time values follow, described
     * by the note before NON_RESTRICTIVE_ALL.
     */
    BEFORE_NOW,
    BEFORE_TIME,
    AFTER_TIME,
    BETWEEN_TIMES,
    ALL,
    // all time
    // special case where a time range with start time = 0 and end time = current time will be floored by the system so that older data / newly created assets are not treated as violating
    // however one can specify an unreserved all time such that all the data in the history will be matched
    NON_RESTRICTIVE_ALL
}

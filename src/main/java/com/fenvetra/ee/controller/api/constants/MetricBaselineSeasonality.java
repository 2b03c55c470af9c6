/*
 * Baseline seasonality options, each holding a fixed short name.
 */
package com.fenvetra.ee.controller.api.constants;

public enum MetricBaselineSeasonality {


    NONE(""),
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly"),
    ;

    private final String shortName;

    private MetricBaselineSeasonality(String shortName){
        this.shortName = shortName;
    }

    /**
     * Returns the name set in the constant's declaration, such as "weekly" for WEEKLY.
     */
    public String getShortName(){
        return this.shortName;
    }
}

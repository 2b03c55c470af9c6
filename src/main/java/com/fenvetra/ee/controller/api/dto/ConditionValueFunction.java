package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.FunctionType;

/**
 * The function (e.g. average, sum) applied to the metric values a condition checks.
 */
public class ConditionValueFunction implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private FunctionType type;

    public FunctionType getType() {
        return type;
    }

    public void setType(FunctionType type) {
        this.type = type;
    }
}

/*
 * Request thresholds of a business transaction, holding only a stall configuration at protobuf tag
 * 2. There is no setter, so getDefaultThresholds is the way shown here to fill the field.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;

/**
 * Request thresholds of a business transaction.
 */
@GenProto
public class BTRequestThresholds implements SingularitySerializable {

    @FieldPosition(2)
    private StallConfiguration stallConfig;

    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    /**
     * Assigns the private field directly with whatever
     * StallConfiguration.getDefaultStallConfiguration returns; a plain new instance would keep
     * stallConfig null.
     */
    public static BTRequestThresholds getDefaultThresholds() {
        BTRequestThresholds thresholds = new BTRequestThresholds();
        thresholds.stallConfig = StallConfiguration.getDefaultStallConfiguration();
        return thresholds;
    }
}

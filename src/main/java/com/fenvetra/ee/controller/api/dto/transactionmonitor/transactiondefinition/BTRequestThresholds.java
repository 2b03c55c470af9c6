package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;

/**
 * Request thresholds of a business transaction.
 */
public class BTRequestThresholds implements SingularitySerializable {

    private StallConfiguration stallConfig;

    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    public static BTRequestThresholds getDefaultThresholds() {
        BTRequestThresholds thresholds = new BTRequestThresholds();
        thresholds.stallConfig = StallConfiguration.getDefaultStallConfiguration();
        return thresholds;
    }
}

/*
 * Search criteria for diagnostic data: which types to match, which specific record ids to match,
 * and the application they belong to. Each setter replaces the whole value instead of adding to
 * it.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;

public class ApplicationDiagnosticDataFilter {

    private ApplicationDiagnosticDataType[] types;
    private long[] applicationDiagnosticDataIds;
    /**
     * A primitive, so it reads 0 until setApplicationId is called.
     */
    private long applicationId;

    public ApplicationDiagnosticDataType[] getTypes() {
        return types;
    }

    /**
     * Set {@link ApplicationDiagnosticDataType}
     *
     * @param type to add to criteria
     */
    public void setType(ApplicationDiagnosticDataType type) {
        // Replaces any earlier types with a one-element array, so setType(A) then setType(B)
        // leaves only B. A null argument gives an array holding one null.
        this.types = new ApplicationDiagnosticDataType[]{type};
    }

    /**
     * Set {@link ApplicationDiagnosticDataType}
     *
     * @param types to add to criteria
     */
    public void setTypes(ApplicationDiagnosticDataType[] types) {
        // Keeps the caller's array itself, so later changes to that array show through getTypes.
        this.types = types;
    }

    public long[] getApplicationDiagnosticDataIds() {
        return applicationDiagnosticDataIds;
    }

    public void setApplicationDiagnosticDataIds(long ... applicationDiagnosticDataIds) {
        this.applicationDiagnosticDataIds = applicationDiagnosticDataIds;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplicationId() {
        return applicationId;
    }
}

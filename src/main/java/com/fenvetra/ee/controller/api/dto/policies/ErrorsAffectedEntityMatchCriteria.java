/*
 * Describes which errors a criteria covers: a type from ErrorsAffectedEntityMatchCriteriaType, a
 * name match, a list of error ids and a list of application component ids. All fields start null
 * and are set independently. Nothing here ties which of them are filled to the chosen type.
 */
package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.ErrorsAffectedEntityMatchCriteriaType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class ErrorsAffectedEntityMatchCriteria extends APolicyAffectedEntityMatchCriteria {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;

    /**
     * String constants whose text equals their own names; the type field itself is held as the
     * enum, not as one of these strings.
     */
    public final static String ALL_ERRORS = "ALL_ERRORS";

    public final static String NAME_MATCH = "NAME_MATCH";

    public final static String SPECIFIC_ERRORS = "SPECIFIC_ERRORS";

    public final static String SPECIFIC_TIERS = "SPECIFIC_TIERS";

    //~ Instance fields ========================================================

    private ErrorsAffectedEntityMatchCriteriaType type;
    private StringMatch nameMatchCriteria;

    private long[] errorIds;

    private long[] applicationComponentIds;

    //~ Methods ================================================================

    public StringMatch getNameMatchCriteria() {
        return nameMatchCriteria;
    }

    public void setNameMatchCriteria(StringMatch nameMatchCriteria) {
        this.nameMatchCriteria = nameMatchCriteria;
    }

    public long[] getErrorIds() {
        return errorIds;
    }

    public void setErrorIds(long[] errorIds) {
        this.errorIds = errorIds;
    }

    public ErrorsAffectedEntityMatchCriteriaType getType() {
        return type;
    }

    public void setType(ErrorsAffectedEntityMatchCriteriaType type) {
        this.type = type;
    }

    public long[] getApplicationComponentIds() {
        return applicationComponentIds;
    }

    /**
     * Stores the given array reference, which the getter then returns unchanged.
     */
    public void setApplicationComponentIds(long[] applicatinComponentIds) {
        this.applicationComponentIds = applicatinComponentIds;
    }

}

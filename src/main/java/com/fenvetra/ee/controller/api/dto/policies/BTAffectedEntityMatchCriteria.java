package com.fenvetra.ee.controller.api.dto.policies;

import com.fenvetra.ee.controller.api.constants.BTAffectedEntityMatchCriteriaType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * <p>Business transaction match criteria</p>
 */
public class BTAffectedEntityMatchCriteria extends APolicyAffectedEntityMatchCriteria {

    //~ Static fields/initializers =============================================

    private static final long serialVersionUID = 1L;
    /**
     * String names of the criteria types described on getType. The strings are spelled exactly as
     * the constant names, SPFICIC_TIERS included.
     */
    public static final String ALL = "ALL";
    public static final String SPFICIC_TIERS = "SPFICIC_TIERS";
    public static final String SPECIFIC_BUSINESS_TRANSACTIONS = "SPECIFIC_BUSINESS_TRANSACTIONS";
    public static final String CUSTOM_MATCH_CRITERIA = "CUSTOM_MATCH_CRITERIA";

    //~ Instance fields ========================================================

    private BTAffectedEntityMatchCriteriaType type;
    /**
     * Filled only for the tier type and may be null otherwise. The array is stored and returned by
     * reference, so the caller and this object share it.
     */
    private long[] componentIds;
    /**
     * Used for the specific-transactions type. These transactions need not lie in any of
     * componentIds.
     */
    private long[] businessTransactionIds;
    /**
     * Required for the custom type and may be null for the others.
     */
    private StringMatch nameMatch;

    //~ Constructors ===========================================================

    /**
     * Creates a new BTAffectedEntityMatchCriteria object.
     */
    public BTAffectedEntityMatchCriteria() {
    }

    //~ Methods ================================================================

    /**
     * Returns one of BTAffectedEntityMatchCriteriaType enum constants. This field dictates the possible values of other
     * fields. If the value is ALL, none of the other fields contain a value. If it is
     * BTAffectedEntityMatchCriteriaType.SPFICIC_TIERS, then the componentIds field will contain the ids of the
     * components the business transactions can be in. If the value is
     * BTAffectedEntityMatchCriteriaType.SPECIFIC_BUSINESS_TRANSACTIONS, then businessTransactionIds field will contain
     * the ids of the businees transactions that will be the subject of policy. These businees transactions need not be
     * in any of the componentIds. If the value is BTAffectedEntityMatchCriteriaType.CUSTOM_MATCH_CRITERIA, then
     * nameMatch should not be null.
     *
     * @return one of BTAffectedEntityMatchCriteriaType enum constants
     */
    public BTAffectedEntityMatchCriteriaType getType() {
        return type;
    }

    /**
     * Setting the type does not check or clear the other fields. Callers must fill the field that
     * matches the type.
     */
    public void setType(BTAffectedEntityMatchCriteriaType type) {
        this.type = type;
    }

    /**
     * Returns an array of longs. Corresponds to AppliactionComponent ids in the system. May be null.
     *
     * @return an array of longs
     */
    public long[] getComponentIds() {
        return componentIds;
    }

    public void setComponentIds(long[] componentIds) {
        this.componentIds = componentIds;
    }

    /**
     * Returns an array of longs. Corresponds to businees transactions ids. May be null.
     *
     * @return an array of longs
     */
    public long[] getBusinessTransactionIds() {
        return businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }

    /**
     * Returns a StringMatch object, specifying the matching criteria for business transaction names if any. May be
     * null.
     *
     * @return a StringMatch object
     */
    public StringMatch getNameMatch() {
        return nameMatch;
    }

    public void setNameMatch(StringMatch nameMatch) {
        this.nameMatch = nameMatch;
    }

}

/*
 * A serializable container for four MethodDetail arrays, two for the side labelled GUID1 and two
 * for GUID2. The class only stores what the setters give it, so each getter returns null until its
 * setter runs.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class CompareResult implements SingularitySerializable{

    private static final long serialVersionUID = 1L;
    private MethodDetail[] expensiveInGUID1;
    private MethodDetail[] expensiveInGUID2;
    /**
     * The "andOnly" arrays are set independently of the expensiveIn arrays. Nothing here checks
     * that their contents overlap or differ.
     */
    private MethodDetail[] expensiveandOnlyInGUID1;
    private MethodDetail[] expensiveandOnlyInGUID2;

    public MethodDetail[] getExpensiveInGUID1() {
        return expensiveInGUID1;
    }
    public void setExpensiveInGUID1(MethodDetail[] expensiveInGUID1) {
        this.expensiveInGUID1 = expensiveInGUID1;
    }
    public MethodDetail[] getExpensiveInGUID2() {
        return expensiveInGUID2;
    }
    public void setExpensiveInGUID2(MethodDetail[] expensiveInGUID2) {
        this.expensiveInGUID2 = expensiveInGUID2;
    }
    public MethodDetail[] getExpensiveandOnlyInGUID1() {
        return expensiveandOnlyInGUID1;
    }
    public void setExpensiveandOnlyInGUID1(MethodDetail[] expensiveandOnlyInGUID1) {
        this.expensiveandOnlyInGUID1 = expensiveandOnlyInGUID1;
    }
    public MethodDetail[] getExpensiveandOnlyInGUID2() {
        return expensiveandOnlyInGUID2;
    }
    public void setExpensiveandOnlyInGUID2(MethodDetail[] expensiveandOnlyInGUID2) {
        this.expensiveandOnlyInGUID2 = expensiveandOnlyInGUID2;
    }


}

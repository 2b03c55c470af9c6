/*
 * Holds a mutable match rule for EJB invocations. The bean type, bean name, business interface,
 * super class and class are single fields, and the methods form an array of string matches. Every
 * field starts null and is private, so only its setter changes it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches EJB invocations by bean type, name, business interface, super class, class and methods.
 */
public class EJBMatchRule extends IMatchPointRule {

    /**
     * EJBType declares one constant, SESSION, so this field holds SESSION or null.
     */
    private EJBType ejbType;
    private StringMatch ejbName;
    private StringMatch businessIntf;
    private StringMatch extendsFromClass;
    private StringMatch className;
    /**
     * Holds the caller's array itself, not a copy, so changes the caller makes after
     * setMethodMatchData show through getMethodMatchData.
     */
    private StringMatch[] methodMatchData;

    public EJBType getEjbType() {
        return ejbType;
    }

    public void setEjbType(EJBType ejbType) {
        this.ejbType = ejbType;
    }

    public StringMatch getEjbName() {
        return ejbName;
    }

    public void setEjbName(StringMatch ejbName) {
        this.ejbName = ejbName;
    }

    public StringMatch getBusinessIntf() {
        return businessIntf;
    }

    public void setBusinessIntf(StringMatch businessIntf) {
        this.businessIntf = businessIntf;
    }

    public StringMatch getExtendsFromClass() {
        return extendsFromClass;
    }

    public void setExtendsFromClass(StringMatch extendsFromClass) {
        this.extendsFromClass = extendsFromClass;
    }

    public StringMatch getClassName() {
        return className;
    }

    public void setClassName(StringMatch className) {
        this.className = className;
    }

    public StringMatch[] getMethodMatchData() {
        return methodMatchData;
    }

    public void setMethodMatchData(StringMatch[] methodMatchData) {
        this.methodMatchData = methodMatchData;
    }
}

/*
 * Lists the EJB bean types a rule can name: only SESSION.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

public enum EJBType {
    SESSION
}

/*
 * Business transaction events whose event object is a new BusinessTransaction built from the given
 * name, entry point type, id and background flag. The shorter constructor uses NO_ID for the id.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

public class AgentDebugTransactionEvent extends AgentDebugEventBase 
	implements SingularitySerializable {
	
    /**
     * Id given to the built transaction when the caller supplies none.
     */
    public static final int NO_ID = -1;

    public static final String TRANSACTION_EXCLUDED = "transaction_excluded";
    public static final String TRANSACTION_DELETED = "transaction_deleted";
    public static final String TRANSACTION_REMOTE_DISCOVERY = "transaction_remote_discovery";
    public static final String TRANSACTION_SLIPPED = "transaction_slipped";
    public static final String TRANSACTION_FAILED_REGISTRATION = "transaction_failed_registration";
    public static final String TRANSACTION_OVERFLOW = "transaction_overflow";
    public static final String TRANSACTION_DISCOVERY = "transaction_discovery";
    public static final String TRANSACTION_REGISTERED = "transaction_registered";
    
    /*
     * Creates the event without a business transaction ID (NO_ID).
     */
    public AgentDebugTransactionEvent(String eventType, String name, TransactionEntryPointType type, boolean bg) {
    	this(eventType, name, type, bg, NO_ID);
    }

    /**
     * The transaction is built in a static helper because it must exist before the base
     * constructor runs, when no instance method can yet be called.
     */
    public AgentDebugTransactionEvent(String eventType, String name, TransactionEntryPointType type, boolean bg, long id) {
		super(eventType, createBusinessTransaction(name, type, id, bg));
    }

	/**
	 * The helper takes id before the background flag, the reverse of the constructors' order.
	 */
	private static BusinessTransaction createBusinessTransaction(
			String name, 
			TransactionEntryPointType type, 
			long id,
			boolean bg) {
		BusinessTransaction tx = new BusinessTransaction();
		tx.setInternalName(name);
		tx.setEntryPointType(type);
		tx.setId(id);
		tx.setBackground(bg);
		return tx;
	}
}

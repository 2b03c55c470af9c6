/*
 * Provides shared comparators that order BusinessTransactionObjectPerformanceSummary objects by
 * call rate or by call count. Each ascending comparator reads a float from the summary's stats and
 * returns -1, 0 or 1. The descending ones wrap the ascending ones with Collections.reverseOrder.
 * The private constructor prevents instances, and the class is excluded from AS3 code generation.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.annotations.AS3CodeGen;

import java.util.Collections;
import java.util.Comparator;

@AS3CodeGen(exclude=true)
public final class KBusinessTransactionObjectPerformanceSummaryComporators {

	private KBusinessTransactionObjectPerformanceSummaryComporators(){}
	
	public final static Comparator<BusinessTransactionObjectPerformanceSummary> CALLS_PER_MINUTE_COMPARATOR = new Comparator<BusinessTransactionObjectPerformanceSummary>(){
		public int compare(BusinessTransactionObjectPerformanceSummary arg0, BusinessTransactionObjectPerformanceSummary arg1) {
			float value0 = arg0.getStats().getCallsPerMinute().getValue();
			float value1 = arg1.getStats().getCallsPerMinute().getValue();
			// Explicit comparisons avoid casting a float difference to int, which would turn 2.5
			// against 2.0 into 0; here that case gives 1.
			if (value0 > value1)
				return 1;
			else if (value0 < value1)
				return -1;
			else
				return 0;
		}		
	};
	
	public final static Comparator<BusinessTransactionObjectPerformanceSummary> NUMBER_OF_CALLS_COMPARATOR = new Comparator<BusinessTransactionObjectPerformanceSummary>(){
		public int compare(BusinessTransactionObjectPerformanceSummary arg0, BusinessTransactionObjectPerformanceSummary arg1) {
			float value0 = arg0.getStats().getNumberOfCalls().getValue();
			float value1 = arg1.getStats().getNumberOfCalls().getValue();
			if (value0 > value1)
				return 1;
			else if (value0 < value1)
				return -1;
			else
				return 0;
		}		
	};

	/**
	 * Must stay below CALLS_PER_MINUTE_COMPARATOR: static fields initialize in textual order, and
	 * a forward reference by simple name would not compile.
	 */
	public final static Comparator<BusinessTransactionObjectPerformanceSummary> CALLS_PER_MINUTE_DESC_COMPARATOR = Collections.reverseOrder(CALLS_PER_MINUTE_COMPARATOR);

	public final static Comparator<BusinessTransactionObjectPerformanceSummary> NUMBER_OF_CALLS_DESC_COMPARATOR = Collections.reverseOrder(NUMBER_OF_CALLS_COMPARATOR);
	
}

/*
 * Declares six constants naming request user-experience categories, in declared order.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public enum RequestUserExperience {
	NORMAL, SLOW, VERY_SLOW, ERROR, STALL, BUSINESS_ERROR
}

/*
 * A three-valued flag: UNKNOWN lets a value be neither true nor false.
 */
package com.fenvetra.ee.controller.api.dto.policies;

public enum TristateBoolean
{
	TRUE, FALSE, UNKNOWN
	
}

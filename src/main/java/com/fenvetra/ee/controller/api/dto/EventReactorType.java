/*
 * Two modes an EventReactor can run in, held in its type field.
 */
package com.fenvetra.ee.controller.api.dto;

public enum EventReactorType {

	IMMEDIATE, DIGEST

}

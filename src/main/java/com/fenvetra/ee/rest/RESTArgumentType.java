package com.fenvetra.ee.rest;

/**
 * Enum of Supported Arguments types in the
 * REST Request	
 * 
 *
 */
public enum RESTArgumentType {
	/**
	 * The constant names are written into, and read back from, the rest-argument-type attribute
	 * through valueOf. Renaming one breaks parsing of payloads that use the old name.
	 */
	STRING,FILE,XML
}

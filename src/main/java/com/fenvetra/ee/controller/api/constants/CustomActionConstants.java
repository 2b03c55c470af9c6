/*
 * File names, alias and password values for a key store and trust store, plus a mutable working
 * directory path.
 */
package com.fenvetra.ee.controller.api.constants;

public class CustomActionConstants {

	/**
	 * Not final and unset here, so it is null until assigned; volatile makes a write visible to
	 * later reads on other threads.
	 */
	public static volatile String ACCOUNT_SPECIFIC_WORKING_DIR;
	public static final String TRUST_STORE_ACTUAL = "truststore.trustcacerts";
	public static final String TRUST_STORE_UPLOAD = "truststore.cer";
	public static final String KEY_STORE = "Azure.keystore";
	public static final String TRUST_STORE_PASS = "<TRUST_STORE_PASSWORD>";
	public static final String KEY_STORE_PASS = "<KEY_STORE_PASSWORD>";
	public static final String KEY_STORE_ALIAS = "APPDYNAMICS";
	public static final String TRUSTSTORE_BAT = "truststore.bat";
	public static final String TRUSTSTORE_SH = "truststore.sh";
	
}

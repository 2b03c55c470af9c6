/*
 * Package-private one-line wrappers that StringOperations delegates to, each passing straight
 * through to a StringBuilder, Arrays, String or Boolean call.
 */
package com.fenvetra.ee.util.string;

import java.util.Arrays;

class StringOperationsHelper {

	static void setLength(StringBuilder sb, int length) {
        sb.setLength(length);
	}

	static void resetLengthHelper(StringBuilder sb) {
        sb.setLength(0);
	}

	static String stringArrayToString(String[] arr) {
		return Arrays.toString(arr);
	}

	static String builderSubstr(StringBuilder sb, int length) {
		return sb.substring(0, length);
	}
	
	/**
	 * Reverses the builder in place and returns that same instance, so the caller's builder is
	 * changed too.
	 */
	static StringBuilder reverse(StringBuilder sb) {
		return sb.reverse();
	}
	
	static boolean parseBoolean(String text) {
		return Boolean.parseBoolean(text);
	}

	static boolean eqIgnoreCase(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}
}

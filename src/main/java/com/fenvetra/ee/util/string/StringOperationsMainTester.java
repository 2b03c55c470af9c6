/*
 * Prints prefixes and suffixes of a sample path by feeding StringOperations' nth-index searches
 * into substring.
 */
package com.fenvetra.ee.util.string;

import java.io.IOException;

public class StringOperationsMainTester {

	public static void main(String[] args) throws IOException {
		String s = "/a/s/d/e";
		// Slashes sit at 0, 2, 4, 6: the second gives "/a", the third "/a/s".
		System.out.println(s.substring(0, StringOperations.nthIndexOf(s, '/', 0, 2)));
		System.out.println(s.substring(0, StringOperations.nthIndexOf(s, '/', 0, 3)));
		System.out.println(s.substring(StringOperations.nthLastIndexOf(s, '/', s.length() - 1, 1) + 1, s.length()));
		System.out.println(s.substring(StringOperations.nthLastIndexOf(s, '/', s.length() - 1, 2) + 1, s.length()));
	}

}

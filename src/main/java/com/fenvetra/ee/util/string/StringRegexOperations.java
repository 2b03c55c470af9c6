package com.fenvetra.ee.util.string;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Operations using RegEx
 * 
 *
 */
public class StringRegexOperations {

	/**
	 * In this pattern each '.' matches any character, unlike the literal prefix check in
	 * StringOperations.
	 */
	private static final Pattern jRubyJITPrefix = Pattern.compile("ruby.jit.");
	
	/**
	 * Matches JVM type descriptors: primitive codes with optional '[' prefixes, or an optional 'L'
	 * before a literal package prefix. The pattern is unanchored. With no prefixes and no
	 * primitives it is empty and matches any input under find.
	 */
	public static Pattern compilePattern(Set<String> packagePrefixes, boolean includePrimitives) 
	{
		StringBuffer regex = new StringBuffer();
		if (includePrimitives) {
			regex.append("((\\[)*[BCDFIJSZ])");
		}
		for (String s : packagePrefixes) {
			if (regex.length() > 0) {
				regex.append("|");
			}
			
			// Optional array brackets and 'L' type marker before the quoted package prefix
			regex.append( "((\\[)*L?" + Pattern.quote(s)  + "(.)*)");
		}	
		
		return Pattern.compile(regex.toString());
	}

	/**
	 * Wrapper for {@link java.lang.String#split(String)}
	 * 
	 * @param text string to be split
	 * @param regex regular expression to split the String
	 * @return
	 */
	public static String[] split(String text, String regex) {
		return text.split(regex);
	}

	/**
	 * Wrapper for {@link String#split(String, int)}
	 * 
	 * @param text text to be split
	 * @param regex regular expression to split the String
	 * @param limit limit on the number of values in the return array
	 * @see java.util.regex.Pattern#split(CharSequence, int)
	 * @return
	 */
	public static String[] split(String text, String regex, int limit) {
		return text.split(regex, limit);
	}

	static String[] jRubyRegexSplit(String traceElementClassName) {
		return jRubyJITPrefix.split(traceElementClassName);
	}

	/**
	 * "a=1|b=2" gives {a=1, b=2}. Each pair needs exactly one '=' and a non-empty value. So "a=",
	 * "a=b=c", an empty input and a repeated name all throw IllegalArgumentException.
	 */
	public static Map<String, String> parseNameValuePairs(String input) {

		Map<String, String> map = new HashMap<String, String>();

		String[] nameValuePairs = split(input, "\\|");

		Pattern pattern = Pattern.compile(String.valueOf('='));
		String name, value;
		for (String nameValuePair : nameValuePairs) {
			String[] nameAndValue = pattern.split(nameValuePair);
			if (nameAndValue.length != 2)
				throw new IllegalArgumentException("input string is not encoded correctly [" + input + "]");
			name = nameAndValue[0];
			value = nameAndValue[1];
			if (map.put(name, value) != null)
				throw new IllegalArgumentException("detected multiple values mapped to same key in input string [" + input + "]");
		}
		return map;
	}

	public static boolean regexFind(Pattern regexPattern, String inputString) {
		return regexPattern.matcher(inputString).find();
	}
	
	/**
	 * A suffix longer than uri gives a negative offset, for which regionMatches returns false
	 * rather than throwing.
	 */
	public static boolean endsWith(String uri, String suffix, boolean ignoreCase) {
		return uri.regionMatches(ignoreCase, uri.length() - suffix.length(), suffix, 0, suffix.length());
	}

	public static boolean startsWith(String uri, String prefix, boolean ignoreCase) {
		return uri.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
	}
}

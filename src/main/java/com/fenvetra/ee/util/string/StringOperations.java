package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.reflect.ReflectionUtilityCommon;
import com.fenvetra.ee.util.spi.IStringTokenizer;
import com.fenvetra.ee.util.system.SystemUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Various String related operations.
 * 
 */
public class StringOperations {

	public static final int INVALID_OR_NULL_INPUT = -1;
	public static final String CLASS_NAME_SEPARATOR = ".";
	public static final String PACKAGE_END = "*";
	public static final String EMPTY_STRING = "";
	public static final String TAB = "\t";
	
	static final String rubyJITCodePrefix = "ruby.jit.";

	/**
	 * A null first argument throws, while a null second argument gives false.
	 */
	public static boolean eqIgnoresCase(String str1, String str2) {
		return StringOperationsHelper.eqIgnoreCase(str1, str2);
	}

	/**
	 * A null text gives false, while a null prefix throws.
	 */
	public static boolean startsWith(String text, String prefix) {
		if (text == null) {
			return false;
		}
		return text.startsWith(prefix);
	}

	public static IStringTokenizer createStringTokenizer(String metricString, String separator) {
		return new StringTokenizerImpl(metricString, separator);
	}

	/**
	 * Returns the text after "guid=" up to the next '*' or the end. Returns null when there is no
	 * "guid=" or nothing follows it. Example: "a=1*guid=ab12*b=2" gives "ab12". A null header
	 * throws.
	 */
	public static String getGUIDFromCorrelationHeader(String corHeader) {

		char[] chars = corHeader.toCharArray();
		int guidStartIndex = 0, guidEndIndex = 0;
		for (int i = 0; i < chars.length; i++) {
			if (i + 4 < chars.length && chars[i] == 'g' && chars[i + 1] == 'u' && chars[i + 2] == 'i' && chars[i + 3] == 'd' && chars[i + 4] == '=') {
				guidStartIndex = i + 5;
			}
			if (guidStartIndex > 0 && chars[i] == '*') {
				guidEndIndex = i;
				break;
			}
		}
		// No '*' follows the value, so it runs to the end of the header.
		if (guidStartIndex > 0 && guidEndIndex == 0) {
			guidEndIndex = chars.length;
		}
		String s = corHeader.substring(guidStartIndex, guidEndIndex);
		if (s.length() == 0)
			return null;
		return s;
	}

	public static String[] getProtocolHostPort(String input) {
		input = input.trim();
		String[] parts = new String[3];
		char[] chars = input.toCharArray();

		int protoIndex = 0, hostStartIndex = 0, hostEndIndex = 0, portStartIndex = 0, portEndIndex = 0;
		boolean defaultPort = false;
		for (int i = 0; i < chars.length; i++) {
			if (protoIndex == 0 && chars[i] == ':') {
				protoIndex = i;
				continue;
			}
			if (hostStartIndex == 0 && chars[i] == '/' && i + 1 < chars.length && chars[i + 1] == '/') {
				hostStartIndex = i + 2;
				// Together with the loop increment this moves past both slashes and the first host
				// character, so the scan resumes at the second host character.
				i += 2;
				continue;
			}
			if (hostStartIndex > 0 && hostEndIndex == 0) {
				if (chars[i] == ':') {
					hostEndIndex = i;
					portStartIndex = i + 1;
					continue;
				}
				if (chars[i] == '/') {
					hostEndIndex = i;
					defaultPort = true;
					break;
				}
				if (i == chars.length - 1) {
					hostEndIndex = chars.length;
					defaultPort = true;
					break;
				}
				continue;
			}
			if (portStartIndex > 0) {
				if (chars[i] == '/') {
					portEndIndex = i;
					break;
				}
				if (i == chars.length - 1) {
					portEndIndex = chars.length;
					break;
				}
			}
		}
		if (protoIndex > 0) {
			parts[0] = input.substring(0, protoIndex);
		}
		if (hostStartIndex > 0 && hostEndIndex > 0 && hostEndIndex > hostStartIndex) {
			parts[1] = input.substring(hostStartIndex, hostEndIndex);
		}
		// Default ports are filled only for http and https in all-lower or all-upper case. An
		// explicit port parsed below overrides them.
		if (defaultPort && parts[0] != null) {
			if (parts[0].equals("http") || parts[0].equals("HTTP")) {
				parts[2] = "80";
			}
			else if (parts[0].equals("https") || parts[0].equals("HTTPS")) {
				parts[2] = "443";
			}
		}
		if (portStartIndex > 0 && portEndIndex > 0 && portEndIndex > portStartIndex) {
			parts[2] = input.substring(portStartIndex, portEndIndex);
		}
		return parts;
	}

	/**
	 * Without a '.' the input itself is returned, not an empty string.
	 */
	public static String getPackageName(String className) {
		int inx = className.lastIndexOf('.');
		if (inx != -1)
			return className.substring(0, inx);
		return className;
	}

	public static int nthIndexOf(String s, char c, int startPos, int n) {
		return nthIndexOf(s.toCharArray(), c, startPos, n);
	}

	/**
	 * n counts from 1, so an n of zero or less always gives -1.
	 */
	public static int nthIndexOf(char[] s, char c, int startPos, int n) {
		int cnt = 0;
		for (int i = startPos; i < s.length; i++)
			if (s[i] == c && ++cnt == n)
				return i;
		return -1;
	}

	public static int nthLastIndexOf(String s, char c, int lastPos, int n) {
		return nthLastIndexOf(s.toCharArray(), c, lastPos, n);
	}

	/**
	 * lastPos is the first index examined and must be below s.length.
	 */
	public static int nthLastIndexOf(char[] s, char c, int lastPos, int n) {
		int cnt = 0;
		for (int i = lastPos; i >= 0; i--)
			if (s[i] == c && ++cnt == n)
				return i;
		return -1;
	}

	/**
	 * Groups digits in threes from the right: it reverses the digits, inserts ',' before every
	 * third reversed digit, then reverses back. Example: 1234567 gives "1,234,567". Values below
	 * 1000, including all negatives, are returned without separators.
	 */
	public static String formatInput(long input) {
		if (input < 1000) {
			return Long.toString(input);
		}
		StringBuilder sbIn = StringOperationsHelper.reverse(new StringBuilder(Long.toString(input)));
		StringBuilder sbOut = new StringBuilder(sbIn.length() + 3);
		char[] chars = sbIn.toString().toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char aChar = chars[i];
			boolean addSeparator;
			if (i != 0 && i % 3 == 0) {
				addSeparator = true;
			}
			else {
				addSeparator = false;
			}
			if (addSeparator)
				sbOut.append(',');
			sbOut.append(aChar);
		}
		return StringOperationsHelper.reverse(sbOut).toString();
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	public static boolean isEmptyAfterTrim(String text) {
		return text == null || text.length() == 0 || text.trim().length() == 0;
	}

	/**
	 * Unparseable text gives -1, so it is false, and so is "0".
	 */
	public static boolean isPositiveInteger(String text) {
		int parsedInt = safeParseInteger(text);
		if (parsedInt > 0) {
			return true;
		}
		return false;
	}

	public static String defaultIfEmpty(String text, String defaultStr) {
		return isEmpty(text) ? defaultStr : text;
	}

	/**
	 * Boolean.parseBoolean does not throw. Any text other than "true" in any case gives false, so
	 * the default applies only to null or empty text.
	 */
	public static boolean safeParseBoolean(String text, boolean defaultBool) {
		if (isEmpty(text)) {
			return defaultBool;
		}
		try {
			return Boolean.parseBoolean(text);
		}
		catch (Exception e) {
			return defaultBool;
		}
	}

	/**
	 * -1 marks empty or unparseable input and cannot be told apart from a parsed "-1".
	 */
	public static int safeParseInteger(String text) {
		if (isEmpty(text)) {
			return -1;
		}
		try {
			return Integer.parseInt(text);
		}
		catch (Exception e) {
			return -1;
		}
	}

	public static int safeParseInteger(String text, int defaultInt) {
		if (isEmpty(text)) {
			return defaultInt;
		}
		try {
			return Integer.parseInt(text);
		}
		catch (Exception e) {
			return defaultInt;
		}
	}
	
	/**
	 * Same -1 convention as safeParseInteger.
	 */
	public static long safeParseLong(String text) {
		if (isEmpty(text)) {
			return -1L;
		}
		try {
			return Long.parseLong(text);
		}
		catch (Exception e) {
			return -1L;
		}
	}
	
	public static long safeParseLong(String text, long defaultLong) {
		if (isEmpty(text)) {
			return defaultLong;
		}
		try {
			return Long.parseLong(text);
		}
		catch (Exception e) {
			return defaultLong;
		}
	}	

	/**
	 * The 11 to 13 check on number % 100 makes 111 give "111th" and 12 give "12th". Negative
	 * numbers have a negative remainder, so they always end in "th".
	 */
	public static String ordinalize(int number) {
		int[] _11through13 = new int[] { 11, 12, 13 };
		for (int n : _11through13) {
			int m100 = number % 100;
			if (Integer.toString(m100).endsWith(Integer.toString(n))) {
				return number + "th";
			}
		}
		int m = number % 10;
		switch (m) {
		case 1:
			return number + "st";
		case 2:
			return number + "nd";
		case 3:
			return number + "rd";
		}
		return number + "th";
	}

	/**
	 * Parses comma separated string into string tokens.
	 * @param text comma separated string
	 * @return parsed tokens in String array
	 */
	public static String[] parseCommaSeparatedStringToArray(String text) {
		return parseSeparatedStringToArray(text, ",");
	}

	public static List<String> parseCommaSeparatedString(String text) {
		return parseSeparatedString(text, ",");
	}

	/**
	 * Parse a string with a given separator into a String[]
	 * @param text string to be parsed
	 * @param separator separator to parse the string with
	 * @return String[] of tokens
	 */
	public static String[] parseSeparatedStringToArray(String text, String separator) {
		List<String> list = parseSeparatedString(text, separator);
		return CollectionHelper.collectionToArray(list, new String[list.size()]);
	}

	/**
	 * Parse a string with a given separator into a List<String>
	 * @param text string to be parsed
	 * @param separator separator to parse the string with
	 * @return List of trimmed tokens; an empty serializable list if the input is empty
	 */
	public static List<String> parseSeparatedString(String text, String separator) {
		if (isEmpty(text)) {
			return CollectionHelper.emptySerializableList();
		}
		List<String> result = new ArrayList<String>();
		IStringTokenizer tokenizer = new StringTokenizerImpl(text, separator);
		while (tokenizer.hasMoreTokens()) {
			String name = tokenizer.nextToken().trim();
			result.add(name);
		}
		return result;
	}

	public static Set<String> parseCommaSeparatedStringAsSet(String text) {
		if (isEmpty(text)) {
			return CollectionHelper.emptySerializableSet();
		}
		Set<String> result = new HashSet<String>();
		IStringTokenizer tokenizer = new StringTokenizerImpl(text, ",");
		while (tokenizer.hasMoreTokens()) {
			String name = tokenizer.nextToken().trim();
			result.add(name);
		}
		return result;
	}
	
	public static int[] parseCommaSeparatedStringAsIntArray(String text) {
		return parseCommaSeparatedStringAsIntArray(text,",");
	}
		
	
	/**
	 * The array is sized from the token count before reading. A token that is not an int after
	 * trimming throws NumberFormatException rather than falling back to a default.
	 */
	public static int[] parseCommaSeparatedStringAsIntArray(String text, String delimiter) {
		if (isEmpty(text)) {
			return new int[0];
		}
		IStringTokenizer tokenizer = new StringTokenizerImpl(text, delimiter);
		int[] result = new int[tokenizer.countTokens()];
		int count = 0;
		while (tokenizer.hasMoreTokens()) {
			String name = tokenizer.nextToken().trim();
			result[count++] = Integer.parseInt(name);
		}
		return result;
	}

	
	public static String convertToCommaSeparateString(long[] values){
		if(values == null)
			return null;
		StringBuilder sb = new StringBuilder();	
		for(int i=0;i<values.length;i++){		
			sb.append(values[i]);
			if(i != values.length-1)
				sb.append(",");
		}
		return sb.toString();	
	}
	
	public static String convertToCommaSeparateString(int[] values){
		if(values == null)
			return null;
		StringBuilder sb = new StringBuilder();	
		for(int i=0;i<values.length;i++){		
			sb.append(values[i]);
			if(i != values.length-1)
				sb.append(",");
		}
		return sb.toString();	
	}
	
	public static String convertToCommaSeparateString(String[] strings) {
		return convertToDelimiterSeparateString(strings, ",");
	}
	
	public static String convertToDelimiterSeparateString(String[] strings, String delim) {
		if (strings == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
			builder.append(strings[i]);
			if (i != strings.length - 1) {
				builder.append(delim);
			}
		}
		return builder.toString();
	}

	public static String convertToCommaSeparateString(Collection<String> collection) {
		return convertToDelimiterSeparatedString(collection, ",");
	}

	
	/**
	 * Elements are trimmed, and a null element throws. The String[] join instead appends a null
	 * element as "null", untrimmed.
	 */
	public static String convertToDelimiterSeparatedString(Collection<String> collection, String delimiter) {
			if (collection == null) {
				return null;
			}
			StringBuilder sb = new StringBuilder();
			Iterator<String> stringIterator = collection.iterator();
			while (stringIterator.hasNext()) {
				String s = stringIterator.next().trim(); 
				sb.append(s);
				if(stringIterator.hasNext()){
					sb.append(delimiter);
				}
				
			}
			return sb.toString();
		}
	
	
	/**
	 * Unlike the other joins, every element including the last is followed by a comma, as in
	 * "a,b,". An empty enumeration gives "".
	 */
	public static String convertToCommaSeparateString(Enumeration<String> enumeration) {
		if (enumeration == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		while (enumeration.hasMoreElements()) {
			sb.append(enumeration.nextElement());
			sb.append(",");
		}
		return sb.toString();
	}

	public static ArrayList<String> convertToList(String delimitedString, String delimiter) {
		IStringTokenizer st = new StringTokenizerImpl(delimitedString, delimiter);
		ArrayList<String> tokens = new ArrayList<String>(st.countTokens());
		while (st.hasMoreTokens()) {
			tokens.add(st.nextToken().trim());
		}
		return tokens;
	}

	/**
	 * Only one trailing '*' is removed and the dot before it stays, so "com.x.*" gives "com.x.".
	 */
	public static String stripPackageWildCard(String text) {
		if (text.endsWith(PACKAGE_END)) {
			return text.substring(0, text.length() - 1);
		}
		return text;
	}

	/**
	 * Keeps at most the first three dotted tokens and appends ".*". Example: "a.b.c.d.E" gives
	 * "a.b.c.*" and "a.B" gives "a.*". A single token is returned unchanged.
	 */
	public static String getShortenedPackageName(String className) {
		IStringTokenizer st = new StringTokenizerImpl(className, CLASS_NAME_SEPARATOR);
		int tokens = st.countTokens();
		if (tokens == 1) {
			return className;
		}

		StringBuilder sb = new StringBuilder();
		if (tokens == 2) {
			sb.append(st.nextToken()).append(CLASS_NAME_SEPARATOR).append(PACKAGE_END);
			return sb.toString();
		}
		if (tokens == 3) {
			sb.append(st.nextToken()).append(CLASS_NAME_SEPARATOR).append(st.nextToken()).append(CLASS_NAME_SEPARATOR).append(PACKAGE_END);
			return sb.toString();
		}
		sb.append(st.nextToken()).append(CLASS_NAME_SEPARATOR).append(st.nextToken()).append(CLASS_NAME_SEPARATOR).append(st.nextToken()).append(CLASS_NAME_SEPARATOR)
				.append(PACKAGE_END);
		return sb.toString();
	}

	public static String builderSubstr(StringBuilder sb, int length) {
		return StringOperationsHelper.builderSubstr(sb, length);
	}

	/**
	 * Set the length of the string builder to the specified length;
	 * @param sb
	 * @param len the length to truncate to
	 * */
	public static void setLength(StringBuilder sb, int len) {
		StringOperationsHelper.setLength(sb,len);
	}

	/**
	 * Convert the string builder into a string and truncate the string to specified length;
	 * @param sb string builder
	 * @param len the length of the returned string. Exceeding length will be stripped off
	 * @return the StringBuilder as a String truncated to len or less
	 * */
	public static String trimString(StringBuilder sb, int len) {
		// A negative len throws.
		String summary;
		if (sb.length() > len)
			summary = StringOperationsHelper.builderSubstr(sb, len);
		else
			summary = sb.toString();
		return summary;
	}

	/**
	 * A single element is returned bare, and two or more come in Arrays.toString form such as "[a,
	 * b]". A lone null element gives null.
	 */
	public static String toStrArray(String[] arr) {
		if (arr == null) {
			return null;
		}
		if (arr.length == 0) {
			return EMPTY_STRING;
		}
		if (arr.length == 1) {
			return arr[0];
		}
		return StringOperationsHelper.stringArrayToString(arr);

	}

	public static String toStrArray(List<String> arr) {
		return toStrArray(CollectionHelper.collectionToArray(arr, new String[arr.size()]));
	}

	public static String toStrArray(Collection<String> arr) {
		return toStrArray(CollectionHelper.collectionToArray(arr, new String[arr.size()]));
	}

	public static String resolveSystemPropertiesIfAny(String input) {
		return resolvePropertiesIfAny(input, SystemUtils.getSystemProperties());
	}

	/**
	 * Replaces each ${name} with the property value, or with the literal NULL when it is unset.
	 * Text from "${" to "}" is never copied, so "${}" vanishes and an unclosed "${" drops the rest
	 * of the input. A '$' not followed by '{' and a stray '}' are kept. Example: "x-${a}-y" with
	 * a=1 gives "x-1-y".
	 */
	public static String resolvePropertiesIfAny(String input, Properties properties) {
		if (isEmpty(input)) {
			return input;
		}
		int startBrace = 0, endBrace = 0;
		StringBuilder output = new StringBuilder();
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// A second "${" before the closing brace restarts the name, so "${a${b}" resolves only
			// b.
			if (chars[i] == '$' && chars.length > i + 1 && chars[i + 1] == '{') {
				startBrace = i + 2;
			}
			else if (startBrace > 0 && chars[i] == '}') {
				endBrace = i;
			}
			if (startBrace > 0 && endBrace > 0) {
				String propName = input.substring(startBrace, endBrace);
				if (!isEmpty(propName)) {
					output.append(properties.getProperty(propName, "NULL"));
				}
				startBrace = endBrace = 0;
			}
			else if (startBrace == 0 && endBrace == 0) {
				output.append(chars[i]);
			}
		}
		return output.toString();
	}

	public static void resetLength(StringBuilder sb) {
		StringOperationsHelper.resetLengthHelper(sb);
	}

	/**
	 * Returns first segment name from a URI. You can set number of segments you
	 * want to return. If the number of segments available in the uri are smaller
	 * than the specified value in <code>noOfSegments</code> then this method
	 * presently returns the URI without any modifications.
	 * <p>
	 * This is the same as calling {@link #getFirstNSegmentName(String, int, char)}
	 * with the segment delimiter set to '/'.
	 * <p>
	 * The count of segments start from left to right. The first segment is indexed with <code>1</code>          
	 * <p><b>Example:</b></br>
	 * If you pass /example1/example2/example3 as the <code>URI</code> and <code>2</code> as <code>noOfSegments</code> then
	 * <code>/example1/example2</code> will be returned.
	 * 
	 * @param uri
	 *            URI
	 * @param noOfSegments
	 *            Number of segments to be returned
	 * @return First segment name of a URI
	 */
	public static String getFirstNSegmentName(String uri, int noOfSegments) {
		return getFirstNSegmentName(uri, noOfSegments, '/');
	}

	/**
	 * Returns first segment name from a URI. You can set number of segments you
	 * want to return. If the number of segments available in the URI are smaller
	 * than the specified value in <code>noOfSegments</code> then this method
	 * presently returns the URI without any modifications.
	 * <p>
	 * The count of segments start from left to right. The first segment is indexed with <code>1</code>          
	 * <p><b>Example:</b></br>
	 * If you pass /example1/example2/example3 as the <code>URI</code> and <code>2</code> as <code>noOfSegments</code> then
	 * <code>/example1/example2</code> will be returned.
	 * 
	 * @param inputString
	 *            URI
	 * @param noOfSegments
	 *            Number of segments to be returned
	 * @param segmentDelimiter 
	 * 			  Delimiter used to separate the segments, ('/' for http URIs)
	 * @return First segment name of a URI
	 */
	public static String getFirstNSegmentName(String inputString, int noOfSegments, char segmentDelimiter) {
		// An empty input throws here. A leading delimiter is skipped so it does not count as a
		// segment boundary. Example: "/a/b/c" with 2 gives "/a/b". An n of zero or less, or too
		// few delimiters, gives the whole input.
		char[] chars = inputString.toCharArray();
		int startpos = 0;
		int endPos = chars.length;

		if (chars[0] == segmentDelimiter) {
			startpos++;
		}
		int index = nthIndexOf(chars, segmentDelimiter, startpos, noOfSegments);
		if (index != -1) {
			endPos = index;
		}
		return inputString.substring(0, endPos);
	}

	/**
	 * Returns last segment name from a URI. You can set number of segments you
	 * want to return. If the number of segments available in the <code>uri</code> is smaller
	 * than the specified value in <code>noOfSegments</code> then this method
	 * presently returns the URI without any modifications.
	 * <p>
	 * This is the same as calling {@link #getLastNSegmentName(String, int, char)}
	 * with the segment delimiter set to '/'.
	 * <p>
	 * The count of segments start from right to left. The last segment is indexed with <code>1</code>
	 * <p><b>Example:</b></br>
	 * If you pass /example1/example2/example3 as the <code>URI</code> and <code>2</code> as <code>noOfSegments</code> then
	 * <code>/example2/example3</code> will be returned.
	 * 
	 * @param uri
	 *            URI
	 * @param noOfSegments
	 *            Number of segments to be returned
	 * @return Last segment name of a URI
	 */
	public static String getLastNSegmentName(String uri, int noOfSegments) {
		return getLastNSegmentName(uri, noOfSegments, '/');
	}

	/**
	 * Returns last segment name from a URI. You can set number of segments you
	 * want to return. If the number of segments available in <code>uri</code> is smaller
	 * than the specified value in <code>noOfSegments</code> then this method
	 * presently returns the URI without any modifications.
	 * <p>
	 * The count of segments start from right to left. The last segment is indexed with <code>1</code>
	 * <p><b>Example:</b></br>
	 * If you pass /example1/example2/example3 as the <code>URI</code> and <code>2</code> as <code>noOfSegments</code> then
	 * <code>/example2/example3</code> will be returned.
	 * 
	 * @param uri
	 *            URI
	 * @param noOfSegments
	 *            Number of segments to be returned
	 * @param segmentDelimiter
	 * 			  Delimiter used to separate the segments, ('/' for http URIs)
	 * @return Last segment name of a URI
	 */
	public static String getLastNSegmentName(String uri, int noOfSegments, char segmentDelimiter) {
		// A trailing delimiter is dropped from the result and not counted. The result keeps the
		// delimiter before its first segment. Example: "/a/b/c/" with 2 gives "/b/c". An empty
		// input throws.
		char[] c = uri.toCharArray();
		int length = c.length;
		int endpos = length - 1;
		int startPos = 0;
		if (c[(length - 1)] == segmentDelimiter)
			endpos--;
		int index = nthLastIndexOf(c, segmentDelimiter, endpos, noOfSegments);
		if (index != -1)
			startPos = index;
		return uri.substring(startPos, endpos + 1);
	}

	/**
	 * Only names with the literal prefix are split. The split must yield exactly two parts, and
	 * the name is the second part up to its last '_'. Example: "ruby.jit.foo_123" gives "foo". A
	 * second part with no '_' throws inside the try, which logs a warning and gives null.
	 */
	public static String resolveJRubyScriptMethodName(String traceElementClassName, ILogger logger) {
		if (!traceElementClassName.startsWith(rubyJITCodePrefix)) {
			return null;
		}
		try {
			String[] parts = StringRegexOperations.jRubyRegexSplit(traceElementClassName);
			if (parts.length != 2) {
				return null;
			}
			return parts[1].substring(0, parts[1].lastIndexOf('_'));
		}
		catch (Exception e) {
			logger.warn("Error in parsing ruby input [" + traceElementClassName + "], " + e);
			return null;
		}
	}

	public static boolean parseBooleanStr(String text) {
		return StringOperationsHelper.parseBoolean(text);
	}

	public static String classArrayToString(Class[] paramClassList) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (int i = 0; i < paramClassList.length; i++) {
			builder.append(ReflectionUtilityCommon.getName(paramClassList[i]));
			if (i != (paramClassList.length - 1)) {
				builder.append(", ");
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Each entry reads "{ type <name>, value <text> }". A null element shows type NULL and value
	 * "null".
	 */
	public static String objectArrayToString(Object[] paramObjectList) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (int i = 0; i < paramObjectList.length; i++) {
			builder.append("{ ");
			builder.append("type <");
			builder.append(paramObjectList[i] != null ? ReflectionUtilityCommon.getName(paramObjectList[i].getClass()) : "NULL");
			builder.append(">, value <");
			builder.append(String.valueOf(paramObjectList[i]));
			builder.append("> }");
			if (i != (paramObjectList.length - 1)) {
				builder.append(", ");
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * The metrics path uses ':' as a delimiter for metrics at different levels and the '|'
	 * character as the delimiter between rollups. So these characters are replaced to sanitize
	 * the content and to protect integrity of the path.
	 * 
	 * @param name the metric name to sanitize
	 * @param replaceChar the character that replaces ':' and '|'
	 * @return the name with ':' and '|' replaced
	 */
	public static String fixNameForMetric(String name, char replaceChar) {
		if (isEmpty(name)) {
			return name;
		}
		return name.replace(':', replaceChar).replace('|', replaceChar);
	}

	public static String cropString(String text, int length) {
		if (text.length() > length) {
			return text.substring(0, length);
		}
		return text;
	}

	/**
	 * The first character is lowered before the check, so no leading hyphen is added. Only ASCII A
	 * to Z get a hyphen. Example: "maxPoolSize" gives "max-pool-size" and "URLPath" gives
	 * "u-r-l-path".
	 */
	public static String convertCamelCaseToHyphens(String camelCase) {
		StringBuilder builder = new StringBuilder();
		char[] chars = camelCase.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			char c = chars[j];
			if (j == 0) {
				c = Character.toLowerCase(c);
			}
			if (c >= 'A' && c <= 'Z') {
				builder.append("-");
				c = Character.toLowerCase(c);
			}
			builder.append(c);
		}
		String propertyName = builder.toString();
		return propertyName;
	}

	/**
	 * Utility to convert an array of objects into a string.
	 * Can be improved to take in a config of what delimiter to use.  
	 * @param rules
	 * @return {@link String}
	 */
	public static String convertToCommaSeparateString(Object[] rules) {
		// Each element is bracketed and followed by a comma, as in "[a],[b],". A null array gives
		// "[NULL]" and an empty one gives "".
		StringBuilder builder = new StringBuilder();
		if (rules != null) {
			for (Object rule : rules) {
				builder.append("[");
				builder.append(String.valueOf(rule));
				builder.append("],");
			}
		}
		else {
			builder.append("[NULL]");
		}
		return builder.toString();
	}
}

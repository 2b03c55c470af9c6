/*
 * Holds one serializable string-matching rule and tests candidate strings against it through
 * matchString. A rule is given either as a StringMatchType with a pattern or as a type name with
 * an extended pattern. The extended setters copy non-extended names into matchType and
 * matchPattern, and they prebuild what the private match helpers read: the compiled regex, the
 * trimmed comma list or the parsed integer bounds. matchString checks alwaysMatch first, sends
 * extended names to the numeric or whole-string regex tests and everything else to the enum-based
 * tests, then applies inverse. Set the type before the pattern, because both pattern setters read
 * the type.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.ExtendedStringMatchTypes;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.spi.IStringTokenizer;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.string.StringRegexOperations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@GenProto
public class StringMatch implements SingularitySerializable
{
	@IgnoreProtoGen
	public static final transient String APPDYNAMICS_NULL = "_null_appd_null_";

    @IgnoreProtoGen
    private static final long serialVersionUID=1L;
    @IgnoreProtoGen
    public static final String INLIST_DELIMITER = ",";
	/**
	 * Shared instance built by the private constructor; its matchString returns true for every
	 * input, before any pattern or inverse is consulted.
	 */
	@IgnoreProtoGen
    public static final StringMatch ALWAYS_MATCH = new StringMatch(true);
	
	@FieldPosition(2)
    private StringMatchType matchType;
	@FieldPosition(3)
    private String matchPattern;
	@FieldPosition(4)
    private boolean inverse;
	@FieldPosition(5)
	private String[] inList;
	
	/**
	 * When set, matchString returns true at once; only the private constructor sets it, and
	 * deepCopy carries it over.
	 */
	@IgnoreProtoGen
	private transient boolean alwaysMatch;
	/**
	 * Compiled regex, filled by setMatchPattern for REGEX, by setExtendedMatchPattern for REGEX
	 * and REGEX_VALUE, or lazily by matchRegex.
	 */
	@IgnoreProtoGen
    private transient Pattern regexPattern;
	/**
	 * Lookup set built from inList on the first matchInList call and reused afterwards.
	 */
	@IgnoreProtoGen
	private transient Set<String> inListSet = null;

	@FieldPosition(7)
	private String extendedMatchType;
	@FieldPosition(8)
	private String extendedMatchPattern;
	
	/**
	 * Group numbers, in output order, that processRegexpGroups joins; a null or empty array turns
	 * that feature off.
	 */
	@FieldPosition(9)
	int[] regexGroups;
	/**
	 * Cache of parsed integer bounds: one value for LT, LE, GT and GE, two for RANGE.
	 */
	@IgnoreProtoGen
	private transient int[] intMatchPattern;
	
	public StringMatch() 
	{
	}
	
	private StringMatch(boolean alwaysMatch) {
		this.alwaysMatch = alwaysMatch;
	}

	/**
	 * Passes the enum's name from EnumHelper and the pattern to the string constructor. It then
	 * sets matchType before matchPattern, so setMatchPattern sees the type and builds the REGEX or
	 * INLIST cache for it.
	 */
	public StringMatch(StringMatchType matchType, String matchPattern) {
		this(EnumHelper.getName(matchType, matchType), matchPattern);
		setMatchType(matchType);
		setMatchPattern(matchPattern);
	}
	
	public StringMatch(String matchType, String matchPattern) {
		setExtendedMatchType(matchType);
		setExtendedMatchPattern(matchPattern);
	}

    public StringMatch(StringMatchType matchType, String matchPattern, boolean inverse) {
    	this(matchType, matchPattern);
    	this.inverse = inverse;
    }

	/**
	 * Rebuilds the copy through the setters, type before pattern in both pairs, so the compiled
	 * regex and list are produced again by the setters rather than copied.
	 */
	public StringMatch deepCopy() {
    	StringMatch cp = new StringMatch();
    	cp.alwaysMatch = alwaysMatch;
    	cp.setMatchType(getMatchType());
    	cp.setMatchPattern(getMatchPattern());
    	cp.setInverse(isInverse());
    	cp.setExtendedMatchType(getExtendedMatchType());
    	cp.setExtendedMatchPattern(getExtendedMatchPattern());
    	cp.setRegexGroups(getRegexGroups());
    	// The in-list goes into a new array last, replacing any list the pattern setters just
    	// produced.
    	String[] inList = getInList();
    	if (inList != null) {
    		List<String> inCopy = new ArrayList<String>();
    		for (String inStr : inList) {
    			inCopy.add(inStr);
    		}
    		cp.setInList(CollectionHelper.collectionToArray(inCopy, new String[inCopy.size()]));
    	}
    	
    	return cp;
	}	
	
	public StringMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(StringMatchType matchType) {
        this.matchType = matchType;
    }

    public String getMatchPattern() {
        return matchPattern;
    }

    /**
     * For REGEX the pattern is compiled here, so an invalid expression throws
     * PatternSyntaxException before the field is stored. For INLIST it is split on commas and each
     * token is trimmed, so a token " b " is kept as "b".
     */
    public void setMatchPattern(String matchPattern) {
    	if (matchType == StringMatchType.REGEX) {
    		regexPattern = Pattern.compile(matchPattern);
    	}
    	if (matchType == StringMatchType.INLIST) {
    		IStringTokenizer tok = StringOperations.createStringTokenizer(matchPattern, INLIST_DELIMITER);
    		inList = new String[tok.countTokens()];
    		for (int i = 0; tok.hasMoreTokens(); ) {
    			String token = tok.nextToken();
    			inList[i++] = token.trim();
    		}
    	}
    	
        this.matchPattern = matchPattern;
    }
    
    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }


    public boolean equals(Object o) {
        if(o == null) {
        	if (matchType.equals(StringMatchType.NOT_EMPTY))
        		return false;
        	else
        		return true;
        }

        if(!(o instanceof StringMatch))
            return false;

        StringMatch check = (StringMatch)o;
        // Equality looks only at the extended type, the extended pattern and inverse; matchType,
        // matchPattern, inList and regexGroups are not compared, and hashCode mirrors this.
        return ((extendedMatchPattern == null)? check.extendedMatchPattern == null : extendedMatchPattern.equals(check.extendedMatchPattern))
                   && ((extendedMatchType == null)? check.extendedMatchType == null : extendedMatchType.equals(check.extendedMatchType))
                   && inverse == check.isInverse();
    }

    public static boolean safeEquals(StringMatch check1, StringMatch check2)
    {
        if(check1 == null)
            return check2 == null;

        return check2 == null?false:check1.equals(check2);
    }

    /**
     * Combines the same three fields as equals with the 17/37 scheme, using -1 for a null string.
     * With both strings null and inverse false: 17*37-1 = 628, then 628*37+1237 = 24473, then
     * 24473*37-1 = 905500.
     */
    public int hashCode() {

        int result;

        result = 17;
        result = 37 * result + (extendedMatchType == null?-1:extendedMatchType.hashCode());
        result = 37 * result + (Boolean.valueOf(inverse).hashCode());
        result = 37 * result + (extendedMatchPattern == null?-1:extendedMatchPattern.hashCode());
        return result;
    }

    /**
     * Appends only the parts that are set, so the text shows which representation and caches the
     * instance currently holds.
     */
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("SM");
    	if (extendedMatchType != null) {
    		sb.append("{ex_type=").append(extendedMatchType);
    		sb.append(", ex_pattern='").append(extendedMatchPattern).append('\'');
    	}
    	if (matchType != null) {
    		sb.append(", type=").append(matchType);
    		sb.append(", pattern='").append(matchPattern).append('\'');
    	}
    	if (inverse) {
    		sb.append(", inverse=").append(inverse);
    	}
    	if (inList != null) {
    		sb.append(", inList=").append(CollectionHelper.asList(inList).toString());
    	}
    	if (alwaysMatch) {
    		sb.append(", alwaysMatch=").append(alwaysMatch);
    	}
    	if (regexPattern != null) {
    		sb.append(", regexPattern=").append(regexPattern);
    	}
    	if (regexGroups != null) {
    		sb.append(", regexGroups=").append(CollectionHelper.intArrayToString(regexGroups));
    	}
        if(intMatchPattern != null) {
            sb.append(", intMatchPattern=").append(CollectionHelper.intArrayToString(parseIntMatchPattern()));
        }
    	sb.append('}');
    	
        return sb.toString();
    }

    public String[] getInList()
	{
		return inList;
	}

	public void setInList(String[] in)
	{
		this.inList = in;
	}

	/**
	 * Null input gives false before inverse is applied, so an inverted rule returns true for null.
	 * A missing pattern, however, returns false outright without inversion.
	 */
	public boolean matchString(String str) {
		if (alwaysMatch) {
			return true;
		}
		boolean matched;
		// Names the helper classes as extended go to the numeric and REGEX_VALUE tests; any other
		// extended name throws IllegalStateException.
		if (extendedMatchType != null && ExtendedStringMatchTypes.isExtendedStringMatchType(extendedMatchType)) {
			if (str == null) {
				matched = false;
			} else if (extendedMatchType.equals("RANGE")) {
				matched = matchRange(str);
			} else if (extendedMatchType.equals("LE")) {
				matched = matchLessThan(str, true);
			} else if (extendedMatchType.equals("LT")) {
				matched = matchLessThan(str, false);
			} else if (extendedMatchType.equals("GE")) {
				matched = matchGreaterThan(str, true);
			} else if (extendedMatchType.equals("GT")) {
				matched = matchGreaterThan(str, false);
			} else if (extendedMatchType.equals("REGEX_VALUE")) {
				Matcher matcher = regexPattern.matcher(str);
				matched = matcher.matches(); 
			} else {
				throw new IllegalStateException("Extended match type " + matchType + " not supported");
			}
		} else {
			// When only the extended fields are filled, the enum type and pattern are taken from
			// them here and kept for later calls.
			if (matchType == null && extendedMatchType != null) {
				matchType = EnumHelper.getEnum(StringMatchType.class, extendedMatchType);
			}
			if (matchPattern == null && extendedMatchPattern != null) {
				matchPattern = extendedMatchPattern;
			}
			// NOT_EMPTY needs no pattern; every other type with no pattern returns false at once,
			// skipping the inverse step.
			if (matchType != StringMatchType.NOT_EMPTY && matchPattern == null) {
				return false;
			}
			
			if (str == null) {
				matched = false;
			} else {
				switch (matchType) {
				case STARTSWITH:
					matched = matchStartsWith(str);
					break;
				case ENDSWITH:
					matched = matchEndsWith(str);
					break;
				case CONTAINS:
					matched = matchContains(str);
					break;
				case EQUALS:
					matched = matchEquals(str);
					break;
				case REGEX:
					matched = matchRegex(str);
					break;
				case INLIST:
					matched = matchInList(str);
					break;
				// Any non-null input satisfies NOT_EMPTY.
				case NOT_EMPTY:
					matched = true;
					break;
				default:
					throw new IllegalStateException("String match type " + matchType + " not supported");
				}
			}
		}
        if (inverse) {
            return !matched;
        }
        return matched;
    }

	/**
	 * Processes the Regex Groups and combines them into a new String
	 */
	public StringBuilder processRegexpGroups(String groupsString, String combineText) {
		// Returns null when no group numbers are set; otherwise returns a new builder with the
		// joined groups, which stays empty if the input does not match.
		if(isRegexpValueMatch()) {
			StringBuilder buffer = new StringBuilder();
			processRegexpGroups(groupsString, combineText, buffer);
			return buffer;
		} else {
			return null;
		}
	}
	
	/**
	 * Requires regexPattern to be compiled, and the whole input must match. Each listed group up
	 * to groupCount is appended, with the delimiter after every position but the last. With groups
	 * {1,2}, regex (\w+)-(\d+), input abc-42 and delimiter / the result is abc/42.
	 */
	public void processRegexpGroups(String groupsString, String combineDelim, StringBuilder buffer) {
		if (isRegexpValueMatch()) {
			Matcher matcher = regexPattern.matcher(groupsString);
			if (!matcher.matches()) {
				return;
			}
			if (buffer == null) {
				buffer = new StringBuilder();
			}
			int highGroupCount = matcher.groupCount();
			for (int i = 0; i < regexGroups.length; i++) {
				int groupNum = regexGroups[i];
				// Group numbers above groupCount are skipped instead of raising an exception.
				if (groupNum <= highGroupCount) {
					buffer.append(matcher.group(groupNum));
					if (i < regexGroups.length - 1) {
						buffer.append(combineDelim);
					}
				}
			}
		}
	}
	
	public boolean isRegexpValueMatch() {
		return regexGroups != null && regexGroups.length > 0;
	}
	
	/**
	 * Parses the input as an int and compares it with the first bound. Non-numeric input, or input
	 * outside the int range, gives false; for example GT 10 is false for 10, while GE 10 is true.
	 */
	private boolean matchGreaterThan(String str, boolean orEquals) {
		int[] matchPattern = parseIntMatchPattern();
		try {
			if (!orEquals) {
				return Integer.parseInt(str) > matchPattern[0];
			} else {
				return Integer.parseInt(str) >= matchPattern[0];
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Same as matchGreaterThan with the comparison reversed: LT 10 rejects 10, LE 10 accepts it.
	 */
	private boolean matchLessThan(String str, boolean orEquals) {
		int[] matchPattern = parseIntMatchPattern();
		try {
			if (!orEquals) {
				return Integer.parseInt(str) < matchPattern[0];
			} else {
				return Integer.parseInt(str) <= matchPattern[0];
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Inclusive on both ends: with bounds 5 and 10, inputs 5, 7 and 10 match, while 11 and x do
	 * not.
	 */
	private boolean matchRange(String str) {
		int[] matchPattern = parseIntMatchPattern();
		try {
			int val = Integer.parseInt(str);
			return (val >= matchPattern[0] && val <= matchPattern[1]);
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	private boolean matchStartsWith(String str) {
		return str.startsWith(matchPattern);
	}
	
	private boolean matchEndsWith(String str) {
		return str.endsWith(matchPattern);
	}

	private boolean matchContains(String str) {
		return str.contains(matchPattern);
	}
	
	private boolean matchEquals(String str) {
		return matchPattern.equals(str);
	}
	
	/**
	 * Compiles lazily when only matchPattern was set, then delegates to
	 * StringRegexOperations.regexFind.
	 */
	private boolean matchRegex(String str) {
		if (regexPattern == null) {
			regexPattern = Pattern.compile(matchPattern);
		}
		return StringRegexOperations.regexFind(regexPattern, str);
	}
	
	/**
	 * Exact, case-sensitive membership against the trimmed list entries; the set is built once
	 * from inList.
	 */
	private boolean matchInList(String str) {
		if (inListSet == null) {
			Set<String> temp = new HashSet<String>();
			CollectionHelper.addAll(temp, inList);
			inListSet = temp;
		}
		return inListSet.contains(str);
	}

	/**
	 * Arrays are equal when both are null, or when they have the same length and each pair at the
	 * same index is equal by safeEquals.
	 */
	public static boolean safeEquals(StringMatch matches1[], StringMatch matches2[]) {
		if (matches1 == null) {
			return matches2 == null;
		}
		if (matches2 == null) {
			return false;
		}
		if (matches1.length != matches2.length) {
			return false;
		}
		for (int i = 0; i < matches1.length; i++) {
			if (!StringMatch.safeEquals(matches1[i], matches2[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks matchPattern only; a whitespace-only pattern counts as empty.
	 */
	public boolean isEmptyPattern() {
		return matchPattern == null || matchPattern.trim().length() == 0;
	}
	
	public static boolean isEmpty(StringMatch stringMatch) {
		return stringMatch == null || stringMatch.isEmptyPattern();
	}

    public String getExtendedMatchType() {
        return extendedMatchType;
    }

    /**
     * A name that is not extended is turned into a StringMatchType via EnumHelper.getEnum, and an
     * extended pattern already stored is copied into matchPattern.
     */
    public void setExtendedMatchType(String extendedMatchType) {
    	this.extendedMatchType = extendedMatchType;
    	
    	if (extendedMatchType == null) {
    		return;
    	}

    	if (!ExtendedStringMatchTypes.isExtendedStringMatchType(extendedMatchType)) {
			matchType = EnumHelper.getEnum(StringMatchType.class, extendedMatchType);
			if (extendedMatchPattern != null) {
				matchPattern = extendedMatchPattern;
			}
    	}
    }

    public int[] getRegexGroups() {
        return regexGroups;
    }

    public void setRegexGroups(int[] regexGroups) {
        this.regexGroups = regexGroups;
    }

    public String getExtendedMatchPattern() {
        return extendedMatchPattern;
    }

    /**
     * A non-null pattern requires extendedMatchType to be set first, since that type is compared
     * below. Non-extended names also fill matchPattern. Regex types are compiled now and INLIST is
     * split and trimmed. Numeric types are parsed now, so a bad number throws
     * NumberFormatException here rather than during matching.
     */
    public void setExtendedMatchPattern(String extendedMatchPattern) {
    	this.extendedMatchPattern = extendedMatchPattern;
    	
    	if (extendedMatchPattern == null) {
    		return;
    	}

    	if (!ExtendedStringMatchTypes.isExtendedStringMatchType(extendedMatchType)) {
    		matchPattern = extendedMatchPattern;
    	}
    	
    	if (extendedMatchType.equals("REGEX")
       			|| extendedMatchType.equals("REGEX_VALUE")) {
			regexPattern = Pattern.compile(extendedMatchPattern);
		} else if (extendedMatchType.equals("INLIST")) {
			IStringTokenizer tok = StringOperations.createStringTokenizer(extendedMatchPattern, INLIST_DELIMITER);
    		inList = new String[tok.countTokens()];
    		for (int i = 0; tok.hasMoreTokens(); ) {
    			String token = tok.nextToken();
    			inList[i++] = token.trim();
    		}
    	} else if (extendedMatchType.equals("RANGE")
    		|| extendedMatchType.equals("LT")
    		|| extendedMatchType.equals("LE")
    		|| extendedMatchType.equals("GT")
    	    || extendedMatchType.equals("GE")) {
    		parseIntMatchPattern();
    	}
    }

    /**
     * Parses once and caches the result. RANGE splits the pattern on "-" into at most two parts,
     * so 5-10 gives {5, 10}; other types parse the whole pattern, so 10 gives {10}. Parse errors
     * propagate. With no extended type, returns the cached array, which may be null.
     */
    public int[] parseIntMatchPattern() {
    	if (intMatchPattern == null && extendedMatchType != null) {
    		int[] lintMatchPattern;
    		if (extendedMatchType.equals("RANGE")) {
    			String[] range = StringRegexOperations.split(extendedMatchPattern, "-", 2);
    			lintMatchPattern = new int[] {Integer.parseInt(range[0]), Integer.parseInt(range[1])};
    		} else {
    			lintMatchPattern = new int[] {Integer.parseInt(extendedMatchPattern)};
    		}
        	intMatchPattern = lintMatchPattern;
        	return lintMatchPattern;
    	}
    	return intMatchPattern;
    }
}

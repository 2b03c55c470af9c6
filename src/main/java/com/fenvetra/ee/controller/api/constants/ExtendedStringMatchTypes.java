package com.fenvetra.ee.controller.api.constants;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.string.StringOperations;

import java.util.HashSet;
import java.util.Set;

/**
 * Defines possible String match types on String content
 * around the Controller as well as possible conditions.
 */
public class ExtendedStringMatchTypes {

    /**
     * Equivalent to StringMatchType.STARTSWITH.
     * Matches a given string against beginning characters.
     * Match string is the 'start' of a nominal string.
     */
    public static final String STARTSWITH  = "STARTSWITH";

    /**
     * Equivalent to StringMatchType.ENDSWITH.
     * Matches a given string against ending characters.
     * Match string is the end of a nominal string.
     */
    public static final String ENDSWITH    = "ENDSWITH";

    /**
     * Equivalent to StringMatchType.CONTAINS.
     * Matches a given string against substrings within.
     */
    public static final String CONTAINS    = "CONTAINS";

    /**
     * Equivalent to StringMatchType.EQUALS.
     * Matches a given string against exact nominal string.
     */
    public static final String EQUALS      = "EQUALS";

    /**
     * Equivalent to StringMatchType.REGEX.
     * Matches a given string against a regular expression.
     */
    public static final String REGEX       = "REGEX";

    /**
     * Equivalent to StringMatchType.INLIST.
     * Matches a given string against inlist.
     */
    public static final String INLIST      = "INLIST";

    /**
     * An extended string match type that has an associated condition value
     * expressed as a range or multiple ranges.
     */
    public static final String RANGE = "RANGE";

    /**
     * An extended string match type that has an associated condition value
     * that is 'less than.'
     */
    public static final String LT = "LT";

    /**
     * An extended string match type that has an associated condition value
     * that is 'greater than.'
     */
    public static final String GT = "GT";
    
    /**
     * An extended string match type that has an associated condition value
     * that is 'greater than or equals'
     */
    public static final String GE = "GE";
    
    /**
     * An extended string match type that has an associated condition value
     * that is 'less than or equals'
     */
    public static final String LE = "LE";
    
    
    
    /**
     * An extended string match type that has an associated condition value
     * of REGEX.  This allows us to have a special path for REGEX_VALUE that
     * differs from the REGEX matching types.
     */
    public static final String REGEX_VALUE = "REGEX_VALUE";

    /**
     * Not in extendedKeys, so isExtendedStringMatchType returns false for it; isStringMatchType
     * accepts it through StringMatchType.NOT_EMPTY.
     */
    public static final String NOT_EMPTY = "NOT_EMPTY";
    
    /**
     * Holds each StringMatchType in its toString() form and also lowercased. Any other casing is
     * not matched, and the string constants declared above are not consulted.
     */
    private static final Set<String> stringMatchTypeKeys = new HashSet<String>(CollectionHelper.asList(StringMatchType.STARTSWITH.toString(),
    		StringMatchType.ENDSWITH.toString(), StringMatchType.CONTAINS.toString(), StringMatchType.EQUALS.toString(),
    		StringMatchType.REGEX.toString(), StringMatchType.INLIST.toString(), StringMatchType.NOT_EMPTY.toString(),
    		StringMatchType.STARTSWITH.toString().toLowerCase(), StringMatchType.ENDSWITH.toString().toLowerCase(),
    		StringMatchType.CONTAINS.toString().toLowerCase(), StringMatchType.EQUALS.toString().toLowerCase(),
    		StringMatchType.REGEX.toString().toLowerCase(), StringMatchType.INLIST.toString().toLowerCase(),
    		StringMatchType.NOT_EMPTY.toString().toLowerCase()));
	
	/**
	 * Only these six names. Lookup is case-sensitive with no lowercase forms, so "lt" is not
	 * recognised, unlike the lowercased StringMatchType names.
	 */
	private static final Set<String> extendedKeys = new HashSet<String>(CollectionHelper.asList(RANGE, LT, GT, GE, LE, REGEX_VALUE));

    /**
     * Attempts to determine if a given String matches all possible ExtendedStringMatchTypes
     * stored in this class and returns true or false based on the result.
     * <p/>
     * @param value to test for a match method type.
     * @return boolean that indicates if the String can be converted to an ExtendedStringMatchType
     *         that is equivalent to one of the constants stored in this class.
     */
    public static  boolean isExtendedStringMatchType(final String value) {
        // Values that StringOperations.isEmpty treats as empty return false without consulting the
        // set.
        if (StringOperations.isEmpty(value)) {
            return false;
        }
        return extendedKeys.contains(value);
    }
	
	/**
	 * Returns true only for a StringMatchType name in its toString() form or lowercased. Empty
	 * values return false before the lookup, as in isExtendedStringMatchType.
	 */
	public static boolean isStringMatchType(final String value) {
        if (StringOperations.isEmpty(value)) {
            return false;
        }
        return stringMatchTypeKeys.contains(value);
    }
}

/*
 * Converts between a string-match XML element and a StringMatch object in both directions.
 * convertNode reads the filter-type, filter-value, inverse and regex-groups attributes into a
 * StringMatch. getAttributesFor turns a StringMatch back into an attribute-name-to-value map.
 * Implementing TagNames lets both methods use the attribute constants unqualified.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.constants.ExtendedStringMatchTypes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.xml.XMLParseUtility;

import java.util.HashMap;
import java.util.Map;

public class ParserUtil implements TagNames{
    /**
     * The attribute map is fetched once per attribute. If it has no filter-type entry, the
     * upper-casing below throws NullPointerException. Boolean.valueOf gives true only for "true"
     * in any case, so a missing or other inverse value gives false.
     */
    public	static StringMatch convertNode(Element node)  throws IllegalArgumentException{
        
        String filterType = XMLParseUtility.getAttributeMapForElement(node).get(FILTER_TYPE);
        filterType = filterType.toUpperCase();
        String filterValue = XMLParseUtility.getAttributeMapForElement(node).get(FILTER_VALUE);
        boolean inverse = Boolean.valueOf(XMLParseUtility.getAttributeMapForElement(node).get(INVERSE)).booleanValue();
        String regexGroups = XMLParseUtility.getAttributeMapForElement(node).get(REGEX_GROUPS);
        
        StringMatch matchData = new StringMatch();

        //check if its extended
        if (!ExtendedStringMatchTypes.isStringMatchType(filterType)){
            // A type not known as a plain match type still gets EQUALS with a placeholder pattern,
            // so the real type and pattern live only in the extended fields set below.
            matchData.setMatchType(StringMatchType.EQUALS);
            //set the pattern string to something other the empty
            matchData.setMatchPattern("_null_appd_null_");
        }else{

            // filterType is already upper case here, so the second toUpperCase changes nothing.
            StringMatchType matchType = EnumHelper.getEnum(StringMatchType.class, filterType.toUpperCase());
            matchData.setMatchType(matchType);
            matchData.setMatchPattern(filterValue);

        }
        
        // Set on both paths, so a node with a filter-type always yields a non-null extended type,
        // and getAttributesFor then takes its extended branch.
        matchData.setExtendedMatchType(filterType);
        matchData.setExtendedMatchPattern(filterValue);
        matchData.setInverse(inverse);
        
        // Regex groups are optional; without the attribute the StringMatch keeps its default
        // groups.
        if (regexGroups != null){
            matchData.setRegexGroups(StringOperations.parseCommaSeparatedStringAsIntArray(regexGroups));
        }

        return matchData;
    }

    /**
     * Builds attributes in the same names convertNode reads. Extended fields take priority over
     * the plain match type and pattern.
     */
    public	static  Map<String, String> getAttributesFor(StringMatch stringMatchData) {

        // Write out the node attributes
        Map<String,String > mapAttribs = new HashMap();

        // Only a StringMatch with no extended type, such as one built in code rather than by
        // convertNode, writes the enum name and plain pattern.
        if (stringMatchData.getExtendedMatchType() == null){

            String filterType = EnumHelper.getName(stringMatchData.getMatchType(), stringMatchData.getMatchType());
            mapAttribs.put(FILTER_TYPE,filterType);

            String filterValue = stringMatchData.getMatchPattern();
            mapAttribs.put(FILTER_VALUE,filterValue);
        }else{
            mapAttribs.put(FILTER_TYPE,stringMatchData.getExtendedMatchType());
            mapAttribs.put(FILTER_VALUE,stringMatchData.getExtendedMatchPattern());
            
            // Groups are written only on the extended path and only when at least one exists, so
            // an empty array produces no regex-groups attribute.
            if (stringMatchData.getRegexGroups() != null && stringMatchData.getRegexGroups().length > 0){
                mapAttribs.put(REGEX_GROUPS, StringOperations.convertToCommaSeparateString(stringMatchData.getRegexGroups()));
            }
        }
        
        // Inverse is written only when true; convertNode reads an absent attribute as false, so
        // both directions agree.
        if (stringMatchData.isInverse()){
            mapAttribs.put(INVERSE, Boolean.TRUE.toString());
        }
        
        return mapAttribs;
    }
}

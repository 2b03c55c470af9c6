/*
 * Converts BTResponseTimeViolationEventDetails to a flat string map and back. Session id,
 * principal, URL and the response time figures sit under their own keys. HTTP params, cookies,
 * POJO user data and errors each get a count key plus indexed name/value keys such as
 * http-param-name.0, and SQL statements get a count plus indexed type, text and time keys. Both
 * decode overloads wrap the raw pairs in new details before decodeEventDataInternal fills the
 * parsed fields, and a missing group count reads as zero.
 */
package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.BTResponseTimeViolationEventDetails;
import com.fenvetra.ee.controller.api.dto.EventDetails;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SQLStatementDetails;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.string.StringOperations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BTEventDataEncoderDecoder implements IEventDataEncoder, IEventDataDecoder{

    public static final String USER_DATA = "user-data";
    public static final String POJO_DATA_SET = "pojo-data-set";
    public static final String POJO_USER_DATA_NAME = "pojo-data-name";
    public static final String POJO_USER_DATA_VALUE = "pojo-data-value";
    public static final String HTTP_PARAMS = "http-params";
    public static final String HTTP_PARAM_NAME = "http-param-name";
    public static final String HTTP_PARAM_VALUE = "http-param-value";
    public static final String COOKIES = "cookies";
    public static final String COOKIE_NAME = "cookie-name";
    public static final String COOKIE_VALUE = "cookie-value";
    public static final String ERRORS = "errors";
    public static final String ERROR_NAME = "error-name";
    public static final String ERROR_VALUE = "error-value";
    public static final String SQL_QUERIES = "sql-queries";
    public static final String SQL_QUERY_TYPE = "sql-query-type";
    public static final String SQL_QUERY_VALUE = "sql-query-value";
    public static final String SQL_QUERY_TIME = "sql-query-time";
    public static final String OBSERVED_RESPONSE_TIME = "observed-response-time";
    public static final String WARNING_THRESHOLD = "warning-threshold";
    public static final String CRITICAL_THRESHOLD = "critical-threshold";
    public static final String URL = "url";
    public static final String SESSION_ID = "session-id";
    public static final String USER_PRINCIPAL = "user-principal";
    public static final String XML_KEY = "encoded-xml";


    public Map<String, String> encodeEventData(EventDetails eventDetails){
        // All encoding lives in encodeEventToMap.
        return encodeEventToMap(eventDetails);
    }
    
    public EventDetails decodeEventData(NameValuePair[] eventData){
        BTResponseTimeViolationEventDetails eventDetails = new BTResponseTimeViolationEventDetails(eventData);
        return decodeEventDataInternal(NameValuePair.convertNameValuePairsToMap(eventData), eventDetails);
    }
    
    public EventDetails decodeEventData(Map<String, String> eventData){
        BTResponseTimeViolationEventDetails eventDetails = new BTResponseTimeViolationEventDetails(NameValuePair.convertMap(eventData));
        return decodeEventDataInternal(eventData, eventDetails);
    }
    
    /**
     * Fills the given details from the map and returns that same object.
     */
    public EventDetails decodeEventDataInternal(Map<String, String> eventMap,
                                                BTResponseTimeViolationEventDetails eventDetails){
        // The encoder omits session id, principal and URL when StringOperations.isEmpty reports
        // them empty, so they come back as null.
        eventDetails.setSessionID(eventMap.get(SESSION_ID));
        eventDetails.setUserPrincipal(eventMap.get(USER_PRINCIPAL));
        eventDetails.setUrl(eventMap.get(URL));
        eventDetails.setObservedRT(eventMap.get(OBSERVED_RESPONSE_TIME));
        eventDetails.setWarningThreshold(eventMap.get(WARNING_THRESHOLD));
        eventDetails.setCriticalThreshold(eventMap.get(CRITICAL_THRESHOLD));
        // An absent count skips the group; a present but non-numeric count throws
        // NumberFormatException. Each group reads indexes 0 to count-1 under its own name and
        // value keys.
        int httpParamSize = safeParseInt(eventMap.get(HTTP_PARAMS));
        if(httpParamSize > 0){
            eventDetails.setHttpParams(extractFromMap(eventMap, httpParamSize, HTTP_PARAM_NAME, HTTP_PARAM_VALUE));
        }
        int cookieSize = safeParseInt(eventMap.get(COOKIES));
        if(cookieSize > 0){
            eventDetails.setCookies(extractFromMap(eventMap, cookieSize, COOKIE_NAME, COOKIE_VALUE));
        }
        int pojoDataSize = safeParseInt(eventMap.get(POJO_DATA_SET));
        if(pojoDataSize > 0){
            eventDetails.setUserData(extractFromMap(eventMap, pojoDataSize, POJO_USER_DATA_NAME, POJO_USER_DATA_VALUE));
        }
        int errorSize = safeParseInt(eventMap.get(ERRORS));
        if(errorSize > 0){
            eventDetails.setErrorDetails(extractFromMap(eventMap, errorSize, ERROR_NAME, ERROR_VALUE));
        }
        // SQL indexes start at 0 like the encoder's: the second statement reads sql-query-type.1,
        // sql-query-value.1 and sql-query-time.1. A missing or non-numeric time throws
        // NumberFormatException.
        int size = safeParseInt(eventMap.get(SQL_QUERIES));
        if(size > 0){
            // The array is sized from the count, so each slot up to size-1 is filled before it is
            // set on the details.
            SQLStatementDetails[] queries = new SQLStatementDetails[size];
            for(int inx = 0; inx < size; ++inx){
                SQLStatementDetails statementDetails = new SQLStatementDetails();
                // The statement type is rebuilt from the name EnumHelper.getName wrote.
                statementDetails.setStatementType(EnumHelper.getEnum(SQLStatementType.class, 
                		eventMap.get(SQL_QUERY_TYPE + "." + inx)));
                statementDetails.setSqlStatement(eventMap.get(SQL_QUERY_VALUE + "." + inx));
                statementDetails.setExecutionTime(Long.parseLong(eventMap.get(SQL_QUERY_TIME + "." + inx)));
                queries[inx] = statementDetails;
            }
            eventDetails.setSqlStatementDetails(queries);
        }
        return eventDetails;
    }
    
    /**
     * Only null maps to 0; an empty or non-numeric string still throws NumberFormatException.
     */
    private int safeParseInt(String string){
        return string == null ? 0 : Integer.parseInt(string);
    }
    
    /**
     * A missing index yields a null name and value, and a repeated name keeps its last value, so
     * the map can end up smaller than size.
     */
    private Map<String, String> extractFromMap(Map<String, String> eventMap, int size, String key, String val){
        Map<String, String> vals = new HashMap<String, String>(size);
        for(int inx = 0; inx < size; ++inx){
            String name = eventMap.get(key + "." + inx);
            String value = eventMap.get(val + "." + inx);
            vals.put(name, value);
        }
        return vals;
    }
    
    /**
     * Values StringOperations.isEmpty rejects leave the key absent instead of storing an empty
     * entry.
     */
    private void populateIfNotNull(Map<String,String> eventMap, String key, String val){
        if(!StringOperations.isEmpty(val)){
            eventMap.put(key, val);
        }
    }
    
    private Map<String,String> encodeEventToMap(EventDetails event){
        // Any other EventDetails subtype throws ClassCastException.
        BTResponseTimeViolationEventDetails eventDetails = (BTResponseTimeViolationEventDetails)event;
        Map<String,String> eventMap = new HashMap<String,String>();
        populateIfNotNull(eventMap, SESSION_ID,eventDetails.getSessionID());
        populateIfNotNull(eventMap, USER_PRINCIPAL, eventDetails.getUserPrincipal());
        populateIfNotNull(eventMap, URL, eventDetails.getUrl());
        // Observed and warning values go through String.valueOf, while the critical threshold is
        // stored as returned, so a null there becomes a null map value.
        eventMap.put(OBSERVED_RESPONSE_TIME, String.valueOf(eventDetails.getObservedRT()));
        eventMap.put(WARNING_THRESHOLD, String.valueOf(eventDetails.getWarningThreshold()));
        eventMap.put(CRITICAL_THRESHOLD, eventDetails.getCriticalThreshold());
        // Each group's count is written even when 0, and indexed keys only when there are entries;
        // two params give http-params=2 with http-param-name.0/http-param-value.0 and
        // http-param-name.1/http-param-value.1.
        Map<String,String> httpParams = NameValuePair.convertNameValuePairsToMap(eventDetails.getHttpParams());
        eventMap.put(HTTP_PARAMS, String.valueOf(httpParams.size()));
        if(!httpParams.isEmpty()){
            populateMap(eventMap, httpParams, HTTP_PARAM_NAME, HTTP_PARAM_VALUE);
        }
        Map<String, String> cookies = NameValuePair.convertNameValuePairsToMap(eventDetails.getCookies());
        eventMap.put(COOKIES, String.valueOf(cookies.size()));
        if(!cookies.isEmpty()){
            populateMap(eventMap, cookies, COOKIE_NAME, COOKIE_VALUE);
        }
        Map<String,String> userData = NameValuePair.convertNameValuePairsToMap(eventDetails.getUserData());
        eventMap.put(POJO_DATA_SET, String.valueOf(userData.size()));
        if(!userData.isEmpty()){
            populateMap(eventMap, userData, POJO_USER_DATA_NAME, POJO_USER_DATA_VALUE);
        }
        Map<String,String> errorDetails = NameValuePair.convertNameValuePairsToMap(eventDetails.getErrorDetails());
        eventMap.put(ERRORS, String.valueOf(errorDetails.size()));
        if(!errorDetails.isEmpty()){
            populateMap(eventMap, errorDetails, ERROR_NAME, ERROR_VALUE);
        }
        // Statements are indexed from 0 in list order, matching the decoder's loop, with the type
        // stored by name and the time as a decimal string.
        List<SQLStatementDetails> queries = CollectionHelper.asList(eventDetails.getSqlStatementDetails());
        eventMap.put(SQL_QUERIES, String.valueOf(queries.size()));
        if(!queries.isEmpty()){
            int index = 0;
            for(SQLStatementDetails sqlDetails : queries){
                eventMap.put(SQL_QUERY_TYPE + "." + index, EnumHelper.getName(sqlDetails.getStatementType(), 
                			sqlDetails.getStatementType()));
                eventMap.put(SQL_QUERY_VALUE + "." + index, sqlDetails.getSqlStatement());
                eventMap.put(SQL_QUERY_TIME + "." + index, String.valueOf(sqlDetails.getExecutionTime()));
                ++index;
            }
        }
        return eventMap;
    }
    
    /**
     * Indexes follow the converted map's iteration order, so they keep each name with its value
     * but not the order of the source pairs.
     */
    private void populateMap(Map<String, String> eventMap, Map<String, String> map, String name, String val){
        int index = 0;
        for(Map.Entry<String, String> entry :  map.entrySet()){
            eventMap.put(name + "." + index, entry.getKey());
            eventMap.put(val + "." + index, entry.getValue());
            ++index;
        }
    }
}

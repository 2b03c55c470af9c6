/*
 * Flattens ActivityTraceEventDetails to a string map and rebuilds it. Code paths and business
 * transactions each become a count key plus indexed key/value pairs, such as code-path.0 with
 * code-path-occurrence.0. Both decode overloads build the details from the raw pairs first, then
 * share decodeEventDataInternal to fill the two groups, so the result holds the raw data and the
 * parsed arrays.
 */
package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.dto.ActivityTraceEventDetails;
import com.fenvetra.ee.controller.api.dto.EventDetails;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.HashMap;
import java.util.Map;

public class ActivityTraceEventEncoderDecoder implements IEventDataEncoder, IEventDataDecoder{
	
	public static final String TARGET_ENTITY_ID = "target-entity-id";
    public static final String NUM_OF_CODE_PATHS_KEY = "num-code-paths";
    public static final String CODE_PATH_KEY = "code-path";
    public static final String CODE_PATH_OCCURENCE_KEY = "code-path-occurrence";
    public static final String NUM_OF_BUSINESS_TRANSACTIONS_KEY = "num-business-transactions";
    public static final String BT_KEY = "business-transaction";
    public static final String BT_OCCURENCE_KEY = "business-transactions-occurence";

    public EventDetails decodeEventData(NameValuePair[] eventData){
        ActivityTraceEventDetails eventDetails = new ActivityTraceEventDetails(eventData);
        return decodeEventDataInternal(NameValuePair.convertNameValuePairsToMap(eventData), eventDetails);
    }
    
    public EventDetails decodeEventData(Map<String, String> eventData){
        ActivityTraceEventDetails eventDetails = new ActivityTraceEventDetails(NameValuePair.convertMap(eventData));
        return decodeEventDataInternal(eventData, eventDetails);
    }
    
    private EventDetails decodeEventDataInternal(Map<String, String> eventMap,
                                                 ActivityTraceEventDetails eventDetails){
        // Both count keys must be present and numeric, as encodeEventData always writes them; a
        // missing or non-numeric count throws NumberFormatException. A count of 0 leaves that
        // group unset on the details.
        int noOfCodePaths = Integer.valueOf(eventMap.get(NUM_OF_CODE_PATHS_KEY));
        if(noOfCodePaths > 0){
            Map<String,String> codePathsMap = extractFromMap(eventMap, noOfCodePaths, CODE_PATH_KEY, CODE_PATH_OCCURENCE_KEY);
            eventDetails.setCodePaths(NameValuePair.convertMap(codePathsMap));
        }
        int noOfBTs = Integer.valueOf(eventMap.get(NUM_OF_BUSINESS_TRANSACTIONS_KEY));
        if(noOfBTs > 0){
            Map<String,String> btsMap = extractFromMap(eventMap, noOfBTs, BT_KEY, BT_OCCURENCE_KEY);
            eventDetails.setBusinessTransactions(NameValuePair.convertMap(btsMap));
        }
        return eventDetails;
    }

    public Map<String, String> encodeEventData(EventDetails eventDetails){
        Map<String,String> eventDataMap = new HashMap<String, String>();
        // Any other EventDetails subtype throws ClassCastException here.
        ActivityTraceEventDetails event = (ActivityTraceEventDetails)eventDetails;
        NameValuePair[] codePaths = event.getCodePaths();
        Map<String, String> codePathsMap = NameValuePair.convertNameValuePairsToMap(codePaths);
        // The count is the converted map's size, and the decoder reads exactly that many indexes
        // back.
        eventDataMap.put(NUM_OF_CODE_PATHS_KEY, String.valueOf(codePathsMap.size()));
        populateMap(eventDataMap, codePathsMap, CODE_PATH_KEY, CODE_PATH_OCCURENCE_KEY);
        NameValuePair[] bts = event.getBusinessTransactions();
        Map<String, String> btsMap = NameValuePair.convertNameValuePairsToMap(bts);
        eventDataMap.put(NUM_OF_BUSINESS_TRANSACTIONS_KEY, String.valueOf(btsMap.size()));
        populateMap(eventDataMap, btsMap, BT_KEY, BT_OCCURENCE_KEY);
        return eventDataMap;
    }
    
    /**
     * Indexes follow the map's iteration order, so they pair each name with its value but carry no
     * ordering. For {a=3, b=1} it writes code-path.0 with code-path-occurrence.0 and code-path.1
     * with code-path-occurrence.1, with either name at index 0.
     */
    private void populateMap(Map<String, String> eventMap, Map<String, String> map, String name, String val){
        int index = 0;
        for(Map.Entry<String, String> entry :  map.entrySet()){
            eventMap.put(name + "." + index, entry.getKey());
            eventMap.put(val + "." + index, entry.getValue());
            ++index;
        }
    }
    
    /**
     * Reads indexes 0 to size-1; a missing index yields a null name and value, and a name found
     * twice keeps its last value, so the result can hold fewer than size entries.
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
}

/*
 * Flattens object content summary details into a string map and rebuilds them from one. Encoding
 * writes the total size, the error message, a count and the class-to-detail pairs as indexed keys.
 * Decoding reads the count back and pulls exactly that many indexed pairs. Both decode overloads
 * share decodeEventDataInternal, and the array overload converts its pairs to a map first.
 */
package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.dto.EventDetails;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummaryEventDetails;

import java.util.HashMap;
import java.util.Map;

public class ObjectContentSummaryEventEncoderDecoder implements IEventDataEncoder, IEventDataDecoder {

	/**
	 * Holds the number of indexed pairs. For example, pairs A→"3" and B→"5" encode as this key=2,
	 * class-name.0=A, detail.0=3, class-name.1=B, detail.1=5, with the index order following map
	 * iteration.
	 */
	public static final String NUM_CLASSES_AND_INSTANCE_DETAIL_KEY = "num-of-classes-with-instance-detail";
	
	public static final String CLASS_NAME_KEY = "class-name";
	
	public static final String DETAIL_KEY = "detail";
	
	public static final String TOTAL_SIZE = "total-size";
	
	public static final String ERROR_MESSAGE = "error";

	
	public EventDetails decodeEventData(NameValuePair[] eventData) {
		ObjectContentSummaryEventDetails eventDetails = new ObjectContentSummaryEventDetails();
		return decodeEventDataInternal(NameValuePair.convertNameValuePairsToMap(eventData), eventDetails);
	}

	public EventDetails decodeEventData(Map<String, String> eventData) {
		ObjectContentSummaryEventDetails eventDetails = new ObjectContentSummaryEventDetails();
		return decodeEventDataInternal(eventData, eventDetails);
	}
	
	public Map<String, String> encodeEventData(EventDetails eventDetails) {
		Map<String , String> eventDataMap = new HashMap<String, String>();
		// The cast throws ClassCastException for any other details type.
		ObjectContentSummaryEventDetails event = (ObjectContentSummaryEventDetails)eventDetails;
		eventDataMap.put(TOTAL_SIZE, Long.toString(event.getTotalSize()));
		NameValuePair[] classNameToInstanceCount = event.getContainedObjectCount();
		Map<String, String> classNameToInstanceCountMap = NameValuePair.convertNameValuePairsToMap(classNameToInstanceCount);
		// The count is the size of the converted map, which is exactly the range 0..size-1 that
		// populateMap indexes and extractFromMap reads back.
		eventDataMap.put(NUM_CLASSES_AND_INSTANCE_DETAIL_KEY, String.valueOf(classNameToInstanceCountMap.size()));
		populateMap(eventDataMap, classNameToInstanceCountMap, CLASS_NAME_KEY, DETAIL_KEY);		
		// The error message is stored as returned, and a HashMap accepts a null value.
		eventDataMap.put(ERROR_MESSAGE, event.getErrorMessage());
		return eventDataMap; 
	}
	
	private EventDetails decodeEventDataInternal(Map<String, String> eventMap,
			ObjectContentSummaryEventDetails eventDetails) {
		if (eventMap.get(TOTAL_SIZE)!= null) {
			// Total size is optional, and when absent it keeps its default. A non-numeric value
			// makes parseLong throw NumberFormatException.
			eventDetails.setTotalSize(Long.parseLong(eventMap.get(TOTAL_SIZE)));
		}
		// The count key is required. If it is missing, Integer.valueOf(null) throws
		// NumberFormatException.
		int noOfClassInstanceCounts = Integer.valueOf(eventMap.get(NUM_CLASSES_AND_INSTANCE_DETAIL_KEY));
		// A count of zero or below leaves the contained object counts unset.
		if(noOfClassInstanceCounts > 0) {
			Map<String, String> classNameToInstanceDetailMap = extractFromMap(eventMap, noOfClassInstanceCounts, CLASS_NAME_KEY, DETAIL_KEY);
			eventDetails.setContainedObjectCount(NameValuePair.convertMap(classNameToInstanceDetailMap));
		}
		eventDetails.setErrorMessage(eventMap.get(ERROR_MESSAGE));
		return eventDetails;
	}
	
	private void populateMap(Map<String, String> eventMap , Map<String, String> map, String name, String val){
		int index=0;
		for(String key : map.keySet()){						
			// The class name and its detail get the same index suffix, so the decoder can pair
			// them back up.
			eventMap.put(name + "." + index, key);
			eventMap.put(val + "." + index, map.get(key));
			index++;
		}
	}
	
	private Map<String, String> extractFromMap(Map<String, String> eventMap, int size, String key, String val) {
		Map<String, String> vals = new HashMap<String, String>(size);
		// An index with no keys yields a null name and value, and repeated class names collapse
		// into one entry.
		for(int inx=0;inx<size;inx++) {
			String name = eventMap.get(key + "." + inx);
			String value = eventMap.get(val + "." + inx);
			vals.put(name, value);
		}
		return vals;
	}
	
}

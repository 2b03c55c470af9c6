/*
 * Converts BT overflow event details to and from name/value data. Encoding hands the whole job to
 * the details object's toMap. Both decode overloads pass every entry through parseAndAdd.
 * parseAndAdd collects parsed DroppedTransaction entries into a list and routes the one named
 * "Overflow Limit Reached" into the details' capture-limit field instead. Decoding returns null
 * for null or empty input, and also when no dropped transaction ends up in the list.
 */
package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.dto.BTOverflowEventDetails;
import com.fenvetra.ee.controller.api.dto.DroppedTransaction;
import com.fenvetra.ee.controller.api.dto.EventDetails;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BTOverflowEventDataEncoderDecoder implements IEventDataEncoder,IEventDataDecoder {

	public Map<String, String> encodeEventData(EventDetails eventDetails) {
        // Only BTOverflowEventDetails is accepted. Any other subtype throws
        // IllegalArgumentException, and so does null, because instanceof is false for null.
        if( eventDetails instanceof BTOverflowEventDetails ) {
            BTOverflowEventDetails eventToEncode = (BTOverflowEventDetails)eventDetails;
            return eventToEncode.toMap();
        } else {
            throw new IllegalArgumentException(eventDetails + " object is not of type BTOverflowEventDetails");
        }
    }
	public EventDetails decodeEventData(NameValuePair[] eventData) {
		// Null or empty input returns null before any details object is built.
		if (eventData == null || eventData.length==0) {
			return null;
		}
		BTOverflowEventDetails details = new BTOverflowEventDetails();
		List<DroppedTransaction> list = new ArrayList<DroppedTransaction>();
		for(NameValuePair nameValuePair : eventData) {
			parseAndAdd(details, list, nameValuePair.getName(),nameValuePair.getValue());
		}
        details.setDroppedTransactions(CollectionHelper.collectionToArray(list, new DroppedTransaction[0]));
		// The result is null whenever the list stays empty. Input that holds only the limit entry,
		// or only entries fromString rejects, decodes to null, and the limit value already set on
		// details is dropped with it.
		return list.size() == 0 ? null : details;
	}
	public EventDetails decodeEventData(Map<String, String> eventData) {
		if (eventData == null || eventData.size()==0) {
			return null;
		}
		BTOverflowEventDetails details = new BTOverflowEventDetails();
		List<DroppedTransaction> list = new ArrayList<DroppedTransaction>();
		// The dropped transactions come out in whatever order the map iterates its keys.
		for (String name : eventData.keySet()) {
			parseAndAdd(details,list,name,eventData.get(name));
		}
		details.setDroppedTransactions(CollectionHelper.collectionToArray(list, new DroppedTransaction[0]));
		
		return list.size() == 0 ? null : details;
	}
	
	public void parseAndAdd(BTOverflowEventDetails details, List<DroppedTransaction> list, String name, String value){
		// Entries for which fromString returns null are skipped without error.
		DroppedTransaction parsed = DroppedTransaction.fromString(name,value);
		if(parsed != null){
			// The dropped count is copied from the parsed count before the entry is routed, so
			// both the limit entry and list entries carry it.
			parsed.setDroppedCount(parsed.getCount().get());
			// The limit entry is matched by exact name. It sets the capture-limit value and is
			// kept out of the dropped-transaction list.
			if(parsed.getName().equals("Overflow Limit Reached")){
				details.setOverheadCaptureLimitReached(parsed.getCount().get());
			} else {
				list.add(parsed);
			}
		}
	}
	

}

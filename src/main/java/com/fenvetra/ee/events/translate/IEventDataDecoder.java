package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.dto.EventDetails;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.Map;

/**
 * Implementations may return null. The BT overflow decoder does so for empty input or when nothing
 * decodes.
 */
public interface IEventDataDecoder {
	/**
	 * Builds an EventDetails object from the data contained in the provided eventData.
	 * 
	 * @param eventData eventData to process
	 * @return EventDetails instance
	 */
	EventDetails decodeEventData(NameValuePair[] eventData);
	/**
	 * Builds an EventDetails object from the data contained in the provided MAP eventData.
	 * 
	 * @param map Map of String,Strings to process
	 * @return EventDetails instance
	 */
	EventDetails decodeEventData(Map<String,String> map);
}

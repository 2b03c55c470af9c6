package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.dto.EventDetails;

import java.util.Map;

/**
 * Implementations expect their own EventDetails subtype. Another subtype fails with an exception.
 */
public interface IEventDataEncoder {
	/**
	 * Encodes the EventDetails into a map of event data.
	 * 
	 * @param details EventDetails to encode
	 * @return map of event data names to values
	 */
	Map<String,String> encodeEventData(EventDetails details);

}

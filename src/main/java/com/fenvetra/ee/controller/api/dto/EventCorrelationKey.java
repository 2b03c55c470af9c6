/*
 * Pairs a correlation type with a string value and defines value equality over both, so keys can
 * sit in hash sets and maps. A static helper groups an array of keys into a map from each type to
 * its set of values. The class uses default Java serialization with a fixed serialVersionUID.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EventCorrelationType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents a pair which contains a key and a value
 */
public class EventCorrelationKey  implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private EventCorrelationType correlationType;

    private String correlationValue;
    
    public EventCorrelationType getCorrelationType() {
        return correlationType;
    }
    
    public void setCorrelationType(EventCorrelationType correlationType) {
        this.correlationType = correlationType;
    }
    
    public String getCorrelationValue() {
        return correlationValue;
    }
    public void setCorrelationValue(String correlationValue) {
        this.correlationValue = correlationValue;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof EventCorrelationKey) {
            EventCorrelationKey compareTo = (EventCorrelationKey) obj;
            // Types are compared by identity with ==, then values by equals, with two null values
            // counting as equal.
            if (getCorrelationType() == compareTo.getCorrelationType()) {
            	String correlationValue = getCorrelationValue();
                if (correlationValue == null) return compareTo.getCorrelationValue() == null;
                return correlationValue.equals(compareTo.getCorrelationValue());
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // With both fields null the hash is 37*17 = 629, then 37*629 = 23273. Equal keys give
        // equal hashes because both compared fields feed in.
        int result = 17;
        result = 37 * result + (getCorrelationType() == null ? 0 : getCorrelationType().hashCode());
        result = 37 * result + (getCorrelationValue() == null ? 0 : getCorrelationValue().hashCode());
        return result;
    }
    
    @Override
    public String toString() {
		return "[Type:"+getCorrelationType()+", value:"+getCorrelationValue()+"]";
	}
    
    /**
     * A null array gives an empty map, and each type's set is created on first use. Duplicate
     * values collapse, and null types or values become null HashMap keys or HashSet entries. Array
     * elements themselves must be non-null.
     */
    public static Map<EventCorrelationType, Set<String>> convertCorrelationKeysToMap(EventCorrelationKey[] correlationKeys) {
        Map<EventCorrelationType, Set<String>> correlationType2Values = new HashMap<EventCorrelationType, Set<String>>();
        if (correlationKeys != null) {
            for (EventCorrelationKey correlationKey : correlationKeys) {
                Set<String> valueSet = correlationType2Values.get(correlationKey.getCorrelationType());
                if (valueSet == null) {
                    valueSet = new HashSet<String>();
                    correlationType2Values.put(correlationKey.getCorrelationType(), valueSet);
                }
                valueSet.add(correlationKey.getCorrelationValue());
            }
        }
        return correlationType2Values;
    }    
}

/*
 * Converts policy events to and from a flat string map. Encoding writes the policy name, then the
 * scope: an entity type and ID from the entity definition, or else a JMX pool name. It then writes
 * each triggered condition under keys prefixed "1:", "2:", and so on, followed by a condition
 * count and the incident ID. Decoding reads the same keys into an
 * AggregationScopeTriggeredConditions attached to a PolicyEventDetails. Enum fields are turned
 * into names and back through EnumHelper.
 */
package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.constants.ConditionOperator;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.FunctionType;
import com.fenvetra.ee.controller.api.dto.AggregationScopeTriggeredConditions;
import com.fenvetra.ee.controller.api.dto.ConditionValueFunction;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.EventDetails;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.PolicyEventDetails;
import com.fenvetra.ee.controller.api.dto.TriggeredCondition;
import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.HashMap;
import java.util.Map;

public class PolicyEventsEncoderDecoder implements IEventDataEncoder, IEventDataDecoder {
	
    /**
     * These strings are the map keys. Per-condition keys get a 1-based "N:" prefix, so the second
     * condition's operator is stored under "2:Operator".
     */
    public static final String EVENT_KEY_RULE_NAME = "Policy Name";
    public static final String EVENT_KEY_TIME_INTERVAL_MINS = "Time Interval In Minutes";
    public static final String EVENT_KEY_NUM_CONDITIONS = "Num Conditions";
    public static final String EVENT_KEY_OBSERVED_VALUE = "Observed Value";
    public static final String EVENT_KEY_THRESHOLD_VALUE = "Threshold Value";
    public static final String EVENT_KEY_VALUE_FUNCTION = "Value Function";
    public static final String EVENT_KEY_OPERATOR = "Operator";
    public static final String EVENT_KEY_CONDITION_NAME = "Metric Condition Name";
    public static final String EVENT_KEY_CONDITION_ID = "Condition ID";
    public static final String EVENT_KEY_SCOPE_TYPE = "Scope Type";
    public static final String EVENT_KEY_SCOPE_NAME = "Scope Name";
    public static final String EVENT_KEY_SCOPE_ID = "Scope ID";
    public static final String EVENT_KEY_INCIDENT_ID = "Incident ID";
    
    public static final String EVENT_KEY_JMX_SCOPE = "JMX Pool Name";
	
    // Implementation of IEventDataDecoder interface
    
    public EventDetails decodeEventData(NameValuePair[] eventData) {
        // The raw pairs are handed to the constructor as well as parsed into fields below.
        PolicyEventDetails alertEventDetails = new PolicyEventDetails(eventData);
        return decodeEventDataInternal(NameValuePair.convertNameValuePairsToMap(eventData), alertEventDetails);
    }

    public EventDetails decodeEventData(Map<String, String> eventDetailsMap) {
        // The map is converted back to pairs so both overloads construct the details the same way
        // before sharing the parsing.
        PolicyEventDetails alertEventDetails = new PolicyEventDetails(NameValuePair.convertMap(eventDetailsMap));
        return decodeEventDataInternal(eventDetailsMap, alertEventDetails);
    }

    private EventDetails decodeEventDataInternal(Map<String, String> eventDetailsMap, PolicyEventDetails alertEventDetails) {

        alertEventDetails.setPolicyName(eventDetailsMap.get(EVENT_KEY_RULE_NAME));

        AggregationScopeTriggeredConditions astc = new AggregationScopeTriggeredConditions();
        
        String keyScopeType = eventDetailsMap.get(EVENT_KEY_SCOPE_TYPE);
    	String keyScopeId = eventDetailsMap.get(EVENT_KEY_SCOPE_ID);
    	// A scope needs both type and ID. If either is missing, the JMX pool name is read instead,
    	// and that name may itself be null.
    	if (keyScopeType != null && keyScopeId != null) {
            EntityDefinition ed = new EntityDefinition(EnumHelper.getEnum(
    				EntityType.class, keyScopeType), Long.parseLong(keyScopeId));
    		astc.setEntityDefinition(ed);
    	}
        else {//this is for JMXPool
        	astc.setJmxPoolName(eventDetailsMap.get(EVENT_KEY_JMX_SCOPE));
        }

        String numOfConditions = eventDetailsMap.get(EVENT_KEY_NUM_CONDITIONS);
        // A missing count, or "0", skips condition parsing and leaves the conditions array unset.
        // A non-numeric count throws NumberFormatException.
        if (numOfConditions != null && Integer.parseInt(numOfConditions)!=0) {
            int numTriggeredConditions = Integer.parseInt(numOfConditions);
            TriggeredCondition[] conditions = new TriggeredCondition[numTriggeredConditions];

            for (int i = 0; i < conditions.length; i++)
            {
                // The prefix is 1-based to match the encoder's counter, so i=0 reads keys such as
                // "1:Condition ID".
                String keyPrefix = (i+1)+":";
                TriggeredCondition cond = new TriggeredCondition();

                cond.setConditionName(eventDetailsMap.get(keyPrefix + EVENT_KEY_CONDITION_NAME));
                // Each condition's ID, threshold and observed value are required. A missing key
                // means parseLong(null), which throws NumberFormatException.
                cond.setConditionId(Long.parseLong(eventDetailsMap.get(keyPrefix + EVENT_KEY_CONDITION_ID)));
                cond.setOperator(EnumHelper.getEnum(ConditionOperator.class, eventDetailsMap.get(keyPrefix + EVENT_KEY_OPERATOR)));
                ConditionValueFunction valueFunction = new ConditionValueFunction();
                valueFunction.setType(EnumHelper.getEnum(FunctionType.class, eventDetailsMap.get(keyPrefix + EVENT_KEY_VALUE_FUNCTION)));            
                cond.setValueFunction(valueFunction);
                cond.setThresholdValue(Long.parseLong(eventDetailsMap.get(keyPrefix + EVENT_KEY_THRESHOLD_VALUE)));
                cond.setObservedValue(Long.parseLong(eventDetailsMap.get(keyPrefix + EVENT_KEY_OBSERVED_VALUE)));
                conditions[i] = cond;
            }
            astc.setConditions(conditions);
        }
        alertEventDetails.setConditions(astc);
        // The incident ID is required here, and encodeEventData always writes it.
        alertEventDetails.setIncidentId(Long.parseLong(eventDetailsMap.get(EVENT_KEY_INCIDENT_ID)));
        return alertEventDetails;
    }
    
	// Implementation of IEventDataEncoder interface
    public Map<String, String> encodeEventData(EventDetails eventDetails) {

        // The cast throws ClassCastException for other details types. The conditions object must
        // be non-null because it is dereferenced right away.
        PolicyEventDetails alertEventDetails = (PolicyEventDetails) eventDetails;

        Map<String, String> eventDetailsMap = new HashMap<String, String>();
                
        AggregationScopeTriggeredConditions astc = alertEventDetails.getConditions();   
        TriggeredCondition[] triggeredConditions = astc.getConditions();
        
        eventDetailsMap.put(EVENT_KEY_RULE_NAME, alertEventDetails.getPolicyName());
        
        EntityDefinition entityDefinition = astc.getEntityDefinition();
        // An entity definition takes precedence over a JMX pool name. When both are null no scope
        // key is written, and decoding then sets the pool name to null.
        if (entityDefinition != null) {
            eventDetailsMap.put(EVENT_KEY_SCOPE_TYPE, EnumHelper.getName(entityDefinition.getEntityType(),entityDefinition.getEntityType()));
            eventDetailsMap.put(EVENT_KEY_SCOPE_ID, String.valueOf(entityDefinition.getEntityId()));
        } 
        else { 
        	String jmxPoolName = astc.getJmxPoolName();
        	if (jmxPoolName != null) {
        		eventDetailsMap.put(EVENT_KEY_JMX_SCOPE, jmxPoolName);
        	}
        }
        
        // The counter starts at 1, so the first condition's keys begin with "1:", which is what
        // decoding expects.
        int counter =1;
        if (triggeredConditions != null && triggeredConditions.length != 0) {
        	for (TriggeredCondition cond: triggeredConditions) {
        		String keyPrefix = counter+":";
        		eventDetailsMap.put(keyPrefix + EVENT_KEY_CONDITION_NAME, cond.getConditionName());
        		eventDetailsMap.put(keyPrefix + EVENT_KEY_CONDITION_ID, String.valueOf(cond.getConditionId()));
        		eventDetailsMap.put(keyPrefix + EVENT_KEY_OPERATOR, EnumHelper.getName(cond.getOperator(),cond.getOperator()));
        		// Each condition needs a non-null value function, since its type is read here.
        		eventDetailsMap.put(keyPrefix + EVENT_KEY_VALUE_FUNCTION, EnumHelper.getName(cond.getValueFunction().getType(), cond.getValueFunction().getType()));
        		eventDetailsMap.put(keyPrefix + EVENT_KEY_THRESHOLD_VALUE, String.valueOf(cond.getThresholdValue()));
        		eventDetailsMap.put(keyPrefix + EVENT_KEY_OBSERVED_VALUE, String.valueOf(cond.getObservedValue()));
        		counter++;
        	}
            // The count is written only when at least one condition exists. Without it, decoding
            // skips conditions entirely.
            eventDetailsMap.put(EVENT_KEY_NUM_CONDITIONS, String.valueOf(triggeredConditions.length));
        }
        // The incident ID is always written, so decoding this encoder's output never reaches
        // parseLong with a missing incident key.
        eventDetailsMap.put(EVENT_KEY_INCIDENT_ID, String.valueOf(alertEventDetails.getIncidentId()));
        return eventDetailsMap;
    }


}

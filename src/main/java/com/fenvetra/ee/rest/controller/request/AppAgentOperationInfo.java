/*
 * Carries operations for an agent to run and the ids of operations to cancel, both as ordered
 * lists in serialized positions 2 and 3. Adding a new operation first copies its "action-guid" and
 * "event_id" property values onto the operation's action and violation GUIDs.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.annotations.UseList;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Contains new operations and ids of cancelled operations to be delivered to an agent.
 */
@GenProto
public class AppAgentOperationInfo implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Positions start at 2 and must stay stable for the generated serialization.
     */
    @FieldPosition(2)
    @UseList(type="AppAgentOperation")
    private Collection<AppAgentOperation> newOperations = new LinkedList<AppAgentOperation>();

    @FieldPosition(3)
    @UseList(type="Long")
    private Collection<Long> cancelOperationIds = new LinkedList<Long>();

    public Collection<AppAgentOperation> getNewOperations() {
        return newOperations;
    }

    public void setNewOperations(Collection<AppAgentOperation> newOperations) {
        this.newOperations = newOperations;
    }

    public Collection<Long> getCancelOperationIds() {
        return cancelOperationIds;
    }

    public void setCancelOperationIds(Collection<Long> cancelOperationIds) {
        this.cancelOperationIds = cancelOperationIds;
    }

    /**
     * The cast requires newOperations to be a List; a non-List set through setNewOperations makes
     * this fail with ClassCastException.
     */
    public void addToNewOperation(AppAgentOperation operation){
        List<AppAgentOperation> newOps = (List<AppAgentOperation>) newOperations;
        // A missing "action-guid" or "event_id" property sets the matching GUID to null rather
        // than leaving it unchanged.
        operation.setActionGUID(getActionGuid(operation.getProperties()));
        operation.setViolationGUID(getEventId(operation.getProperties()));
        newOps.add(operation);
    }

    /**
     * Linear scan of the properties; returns the first value named exactly "event_id"
     * (underscore), or null.
     */
    private String getEventId(NameValuePair[] nvps){
    	
    	for(NameValuePair nvp:nvps){
    		if(nvp.getName().equals("event_id")) {
    			return nvp.getValue();
    		}
    	}
    	return null;
    }
    
    /**
     * Same List requirement as addToNewOperation, here for cancelOperationIds.
     */
    public void addToCancelOperations(Long operationId){
        List<Long> cancelOpIds = (List<Long>) cancelOperationIds;
        cancelOpIds.add(operationId);
    }

    /**
     * Returns the first value named exactly "action-guid" (hyphen), or null; the key spelling
     * differs from "event_id".
     */
    private String getActionGuid(NameValuePair[] nvps) {
        for (NameValuePair nvp : nvps) {
            if (nvp.getName().equals("action-guid")) {
                return nvp.getValue();
            }
        }
        return null;
    }
}

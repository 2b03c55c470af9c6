package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * callNames is written by position. Its length decides where HotspotCallGraph reads the method
 * name: index 2 for three names, index 3 for four.
 */
@IgnoreProtoGen
public class ResolvedCall implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    private String[] callNames;
    private CallType callType;
    private String fullClassName;

    /**
     * Leaves callNames null, so the positional setters and reset throw NullPointerException until
     * setCallNames supplies an array.
     */
    public ResolvedCall() {

    }

    /**
     * Create a call names object that will be stored in hotspot.
     * 
     * @param callNames - list of call names of this exit call, segment call or method call.
     * @param callType the enum of call type
     * 
     * @deprecated
     */
    @Deprecated
    public ResolvedCall(String[] callNames, CallType callType) {
        // Stores the given array itself.
        this.callNames = callNames;
        this.callType = callType;
    }

    /**
     * The size must cover every position later written, e.g. size 3 followed by fourStringSet
     * throws ArrayIndexOutOfBoundsException. Positions not written stay null.
     */
    public ResolvedCall(int callNamesSize) {
        callNames = new String[callNamesSize];
    }

    /**
     * Specifies one string which represents the field callNames.
     * 
     * @param callName1 - The first string that will be set to the field callNames.
     * @param callType The enum of call type
     */
    public void oneStringSet(String callName1, CallType callType) {
        // Only position 0 is overwritten. Values left at higher positions from earlier use remain.
        callNames[0] = callName1;
        this.callType = callType;
    }

    /**
     * Specifies two string which represents the field callNames.
     * 
     * @param callName1 - The first string that will be set to the field callNames.
     * @param callName2 - The second string that will be set to the field callNames.
     * @param callType The enum of call type
     */
    public void twoStringSet(String callName1, String callName2, CallType callType) {
        callNames[0] = callName1;
        callNames[1] = callName2;
        this.callType = callType;
    }

    /**
     * Specifies three string which represents the field callNames.
     * 
     * @param callName1 - The first string that will be set to the field callNames.
     * @param callName2 - The second string that will be set to the field callNames.
     * @param callName3 - The third string that will be set to the field callNames.
     * @param callType The enum of call type
     */
    public void threeStringSet(String callName1, String callName2, String callName3, CallType callType) {
        callNames[0] = callName1;
        callNames[1] = callName2;
        callNames[2] = callName3;
        this.callType = callType;
    }

    /**
     * Specifies four string which represents the field callNames.
     * 
     * @param callName1 - The first string that will be set to the field callNames.
     * @param callName2 - The second string that will be set to the field callNames.
     * @param callName3 - The third string that will be set to the field callNames.
     * @param callName4 - The fourth string that will be set to the field callNames.
     * @param callType The enum of call type
     */
    public void fourStringSet(String callName1, String callName2, String callName3, String callName4, CallType callType) {
        callNames[0] = callName1;
        callNames[1] = callName2;
        callNames[2] = callName3;
        callNames[3] = callName4;
        this.callType = callType;
    }

    public void setCallNames(String[] callNames) {
        this.callNames = callNames;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public String[] getCallNames() {
        return callNames;
    }

    public CallType getCallType() {
        return callType;
    }

    /**
     * Clears the array in place and keeps its length, so the object can be refilled with the
     * positional setters. Anyone holding the array from getCallNames sees it cleared.
     */
    public void reset() {
        callType = null;
        for (int i = 0; i < callNames.length; i++) {
            callNames[i] = null;
        }
        fullClassName = null;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }

}

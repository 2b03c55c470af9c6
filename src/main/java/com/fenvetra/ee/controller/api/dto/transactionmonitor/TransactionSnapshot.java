/*
 * Holds the fields of one transaction snapshot as plain get/set pairs, with no checks or derived
 * values except for the transaction properties. Those properties are stored as a NameValuePair
 * array and can also be read and written as one string of name:value pairs, each ended by a
 * semicolon. getTransactionPropertiesAsString builds that string from the array, and
 * setTransactionPropertiesFromString parses such a string and replaces the array. A name that
 * holds a colon does not survive the trip, because reading back cuts each piece at its first
 * colon.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.string.StringRegexOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of one business transaction request taken on a node: its summary and its call data.
 */
public class TransactionSnapshot extends APersistentObject {

    private static final long serialVersionUID = 1L;

    private long applicationComponentId;
    private long applicationNodeId;
    private long businessTransactionId;
    private String snapshotGuid;
    private int localID;
    private long startTime;
    private int timeTakenInMilliSecs;
    private int offsetFromStart;
    private boolean delayedSnapshot;
    private String sessionGuid;
    private String reason;
    private String policy;
    private String callChain;
    private boolean firstInChain;
    private boolean errorOccured;
    private String errorDetail;
    private String snapshotExitSequence;
    private SnapshotExitCall[] snapshotExitCalls;
    private boolean exitCallsDataTruncated;
    private String exitCallsDataTruncationMessage;
    /**
     * Null until set. The string getter treats null as no properties, while
     * setTransactionPropertiesFromString stores an empty array for null or blank input.
     */
    private NameValuePair[] transactionProperties;
    private TransactionSnapshotData data;

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationNodeId() {
        return applicationNodeId;
    }

    public void setApplicationNodeId(long applicationNodeId) {
        this.applicationNodeId = applicationNodeId;
    }

    public long getBusinessTransactionId() {
        return businessTransactionId;
    }

    public void setBusinessTransactionId(long businessTransactionId) {
        this.businessTransactionId = businessTransactionId;
    }

    public String getSnapshotGuid() {
        return snapshotGuid;
    }

    public void setSnapshotGuid(String snapshotGuid) {
        this.snapshotGuid = snapshotGuid;
    }

    public int getLocalID() {
        return localID;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTimeTakenInMilliSecs() {
        return timeTakenInMilliSecs;
    }

    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public int getOffsetFromStart() {
        return offsetFromStart;
    }

    public void setOffsetFromStart(int offsetFromStart) {
        this.offsetFromStart = offsetFromStart;
    }

    public boolean isDelayedSnapshot() {
        return delayedSnapshot;
    }

    public void setDelayedSnapshot(boolean delayedSnapshot) {
        this.delayedSnapshot = delayedSnapshot;
    }

    public String getSessionGuid() {
        return sessionGuid;
    }

    public void setSessionGuid(String sessionGuid) {
        this.sessionGuid = sessionGuid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getCallChain() {
        return callChain;
    }

    public void setCallChain(String callChain) {
        this.callChain = callChain;
    }

    public boolean isFirstInChain() {
        return firstInChain;
    }

    public void setFirstInChain(boolean firstInChain) {
        this.firstInChain = firstInChain;
    }

    public boolean isErrorOccured() {
        return errorOccured;
    }

    public void setErrorOccured(boolean errorOccured) {
        this.errorOccured = errorOccured;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getSnapshotExitSequence() {
        return snapshotExitSequence;
    }

    public void setSnapshotExitSequence(String snapshotExitSequence) {
        this.snapshotExitSequence = snapshotExitSequence;
    }

    /**
     * Returns the stored array itself, not a copy, so edits by the caller change this snapshot.
     */
    public SnapshotExitCall[] getSnapshotExitCalls() {
        return snapshotExitCalls;
    }

    public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls) {
        this.snapshotExitCalls = snapshotExitCalls;
    }

    public boolean isExitCallsDataTruncated() {
        return exitCallsDataTruncated;
    }

    public void setExitCallsDataTruncated(boolean exitCallsDataTruncated) {
        this.exitCallsDataTruncated = exitCallsDataTruncated;
    }

    public String getExitCallsDataTruncationMessage() {
        return exitCallsDataTruncationMessage;
    }

    public void setExitCallsDataTruncationMessage(String exitCallsDataTruncationMessage) {
        this.exitCallsDataTruncationMessage = exitCallsDataTruncationMessage;
    }

    public NameValuePair[] getTransactionProperties() {
        return transactionProperties;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties) {
        this.transactionProperties = transactionProperties;
    }

    public TransactionSnapshotData getData() {
        return data;
    }

    public void setData(TransactionSnapshotData data) {
        this.data = data;
    }

    /** The transaction properties as "name:value;" pairs (the form SnapshotExitCall uses for its properties). */
    public String getTransactionPropertiesAsString() {
        // Stays empty both for a null array and for an empty one, so callers cannot tell the two
        // apart from the result.
        String propStr = "";
        if (transactionProperties != null) {
            for (NameValuePair pair : transactionProperties) {
                // Every pair gets its own trailing semicolon: (env, prod) and (tier, web) give
                // "env:prod;tier:web;". A null name or value is written as the text null by string
                // concatenation.
                propStr += pair.getName() + ":" + pair.getValue() + ";";
            }
        }
        return propStr;
    }

    public void setTransactionPropertiesFromString(String propStr) {
        // Null, empty or whitespace-only input leaves an empty array rather than null, and returns
        // before any splitting.
        if (propStr == null || propStr.trim().length() == 0) {
            transactionProperties = new NameValuePair[0];
            return;
        }
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
        // Splits on semicolons through StringRegexOperations, and each resulting piece becomes one
        // pair.
        for (String keyVal : StringRegexOperations.split(propStr, ";")) {
            // Only the first colon separates name from value, so "db:host:5432" yields name db and
            // value host:5432.
            int sep = keyVal.indexOf(':');
            // A piece with no colon becomes a name with an empty value, so "debug" gives (debug,
            // ""). No trimming is done here, so spaces around names and values are kept.
            pairList.add(new NameValuePair(sep < 0 ? keyVal : keyVal.substring(0, sep), sep < 0 ? "" : keyVal.substring(sep + 1)));
        }
        // The new array replaces the field outright. Properties set earlier are dropped, not
        // merged.
        transactionProperties = CollectionHelper.collectionToArray(pairList, new NameValuePair[pairList.size()]);
    }
}

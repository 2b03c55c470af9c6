package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.HashMap;
import java.util.Map;

/**
 * Serialized form of the hotspot calls. Use the createCallElementTree method to convert to a tree.
 * 
 */
@IgnoreProtoGen
public class HotspotCallGraph implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    // transformation ids are stored in a "stack" in the order they are called
    // calls with index 0 to N (where N is the index of the last "entry" before the
    // snapshot is taken) are put in the stack in that order called.
    // there are N+1 indices in the stack
    // the other information stored are the same size as the stack
    @FieldPosition(3)
    private int[] transformationIds;
    // the start time offset from the beginning of the request in milis
    @FieldPosition(4)
    private int[] startTimes;
    // the end time offset from the beginning of the request in milis
    @FieldPosition(5)
    private int[] endTimes;
    // the pointer to the "stack"
    @FieldPosition(6)
    private int dataPtr = 0;
    // the actual structure of the call graph
    @FieldPosition(7)
    private short[] indicesStack;

    // additional exit calls info
    @FieldPosition(10)
    private SnapshotExitCall[] snapshotExitCalls = null;


    /**
     * Always holds a Map<Integer, ResolvedCall>, since setClassAndMethodName casts it to one.
     * Another type given to the setter makes that cast fail. Left null, the tree build throws a
     * NullPointerException at the first lookup.
     */
    @IgnoreProtoGen
    private Object transformationIdDetails = null;

    public HotspotCallGraph() {

    }

    /**
     * Arrays are kept by reference, so later changes by the caller show up here.
     * transformationIds, startTimes and endTimes are parallel per-entry arrays and need at least
     * dataPtr elements.
     */
    public HotspotCallGraph(int[] transformationIds, int[] startTimes, int[] endTimes, int dataPtr, short[] indicesStack,
            SnapshotExitCall[] snapshotExitCalls) {
        this.transformationIds = transformationIds;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
        
        this.dataPtr = dataPtr;
        this.indicesStack = indicesStack;
        this.snapshotExitCalls = snapshotExitCalls;
    }

    public int[] getTransformationIds() {
        return transformationIds;
    }

    public void setTransformationIds(int[] transformationIds) {
        this.transformationIds = transformationIds;
    }

    public int[] getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(int[] startTimes) {
        this.startTimes = startTimes;
    }

    public int[] getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(int[] endTimes) {
        this.endTimes = endTimes;
    }

    public int getDataPtr() {
        return dataPtr;
    }

    public void setDataPtr(int dataPtr) {
        this.dataPtr = dataPtr;
    }

    public short[] getIndicesStack() {
        return indicesStack;
    }

    public void setIndicesStack(short[] indicesStack) {
        this.indicesStack = indicesStack;
    }

    public SnapshotExitCall[] getSnapshotExitCalls() {
        return snapshotExitCalls;
    }

    public void setSnapshotExitCalls(SnapshotExitCall[] snapshotExitCalls) {
        this.snapshotExitCalls = snapshotExitCalls;
    }

    public Object getTransformationIdDetails() {
        return transformationIdDetails;
    }

    public void setTransformationIdDetails(Object transformationIdDetails) {
        this.transformationIdDetails = transformationIdDetails;
    }

    /**
     * Create the call graph tree starting from node index to the end.
     * The returned element's line number holds the index following its last descendant.
     */
    public CallElement createCallElementTree(int index) {

        // Only entries 0 to dataPtr-1 are valid. Returning null here also stops a parent's child
        // loop.
        if (index >= dataPtr)
            return null;

        CallElement callElement = new CallElement();
        callElement.setType(CallType.POJO);

        setClassAndMethodName(transformationIds[index], callElement);
        // Offsets are from request start, e.g. start 10 and end 45 give 35 ms.
        callElement.setTimeSpentInMilliSec(endTimes[index] - startTimes[index]);

        // add information about any exit calls directly made by this method
        for (SnapshotExitCall snapshotExitCall : snapshotExitCalls != null ? snapshotExitCalls : SnapshotExitCall.EMPTY) {
            // The position found in hotspot indices also selects this entry's time and error, so
            // those arrays must be at least as long as the indices array.
            int indexAt = contains(snapshotExitCall.getHotspotIndices(), index);
            if (indexAt >= 0) {
                // exit call detected, add it to element
                SnapshotExitCall exitCall = new SnapshotExitCall(snapshotExitCall);

                String[] errors = exitCall.getHotspotIndicesErrorDetails();
                int[] timeTaken = exitCall.getHotspotIndicesTimeTaken();

                exitCall.setTimeTakenInMillis(timeTaken[indexAt]);
                exitCall.setErrorDetails(errors[indexAt]);
                exitCall.setCount(1);

                callElement.addExitCall(exitCall);
            }
        }

        // end = the index following the last call that ends within this one
        int end = index + 1;
        // Entries are in call order, so every later entry that ends no later than this one is
        // nested in it. E.g. endTimes {100, 40, 30, 90, 120} at index 0 gives end = 4.
        for (; end < dataPtr && endTimes[end] <= endTimes[index]; end++)
            ;

        // add child elements of callElement
        for (int i = index + 1; i < end; ) {
            CallElement child = createCallElementTree(i);
            if (child != null) {
                // A child's line number is the index after its own subtree, so the next sibling
                // starts there.
                i = child.getLineNumber();
                // Reset linenumber of the child to -1 as it no longer has any correlation to a linenumber in the file.
                child.setLineNumber(-1);
                callElement.addChild(child);
            } else
                i = dataPtr;
        }

        // collapse multiple coaccurent calls
        callElement.flatten();
        // Callers read this as the index to resume from, as the child loop above does.
        callElement.setLineNumber(end);
        return callElement;
    }

    /**
     * Returns the position of index in hotspotIndices, or -1 when it is absent or the array is
     * null.
     */
    private int contains(short[] hotspotIndices, int index) {
        if (hotspotIndices == null)
            return -1;

        for (int i = 0; i < hotspotIndices.length; i++) {
            if (index == hotspotIndices[i])
                return i;
        }
        return -1;
    }

    private void setClassAndMethodName(int transformationId, CallElement callElement) {
        ResolvedCall resolvedCall = ((Map<Integer, ResolvedCall>) transformationIdDetails).get(transformationId);

        if (resolvedCall == null) {
            callElement.setClassName("UNKNOWN");
            callElement.setMethodName("UNKNOWN");
        } else {
            String[] names = resolvedCall.getCallNames();
            callElement.setClassName(resolvedCall.getFullClassName());
            // The method name is the last entry for 3 or 4 names. Any other length leaves it
            // unset. The class name always comes from fullClassName.
            if (names.length == 3) {
                callElement.setMethodName(names[2]);
            } else if (names.length == 4) {
                callElement.setMethodName(names[3]);
            } else if (names.length == 2) {
            }

            callElement.setNames(resolvedCall.getCallNames());
            callElement.setType(resolvedCall.getCallType());
        }

    }

    /**
     * Changes the given ResolvedCall's full class name. A repeated id replaces the earlier entry.
     */
    public void addTransformationIdInfo(int transformationId, String className, String methodName, ResolvedCall resolvedCall) {

        resolvedCall.setFullClassName(className);
        if (transformationIdDetails == null) {
            transformationIdDetails = new HashMap<Integer, ResolvedCall>();
        }

        ((Map<Integer, ResolvedCall>) transformationIdDetails).put(transformationId, resolvedCall);

    }

}

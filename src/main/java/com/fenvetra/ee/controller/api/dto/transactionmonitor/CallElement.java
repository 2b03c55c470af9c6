/*
 * Node of a captured call tree: each element records one call's names, location, timing, loop
 * data, properties, child calls and exit calls. An element has two phases. While the graph is
 * built, addChild and addExitCall put children and exit calls into transient builder state, and
 * flatten then moves that state into the serialized arrays, after which both add methods do
 * nothing. Parent links are transient and are set by addChild and setChildren, so a deserialized
 * tree regains them when its children are assigned. reset clears an element so CallElementCache
 * can hand it out again.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.ArrayList;
import java.util.List;

@GenProto
public class CallElement implements SingularitySerializable {
    /**
     * Shared zero-length arrays that flatten assigns when nothing was added, so both arrays are
     * non-null after flattening.
     */
    @IgnoreProtoGen private static final SnapshotExitCall[] EMPTY_SEC_ARRAY = new SnapshotExitCall[0];
    @IgnoreProtoGen private static final CallElement[] EMPTY_CE_ARRAY = new CallElement[0];
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(3)
    private CallType type;
    @FieldPosition(4)
    private String name;
    @FieldPosition(5)
    private String[] names;
    @FieldPosition(6)
    private String className;
    @FieldPosition(7)
    private String methodName;
    @FieldPosition(8)
    private int lineNumber;
    @FieldPosition(9)
    private boolean loop;
    @FieldPosition(10)
    private int loopCount;
    @FieldPosition(11)
    private int timeSpentInMilliSec;
    @FieldPosition(12)
    private NameValuePair[] properties;
    @FieldPosition(13)
    private CallElement[] children;
    @FieldPosition(16)
    private SnapshotExitCall[] exitCalls;

    @FieldPosition(17)
    private long blockTime;
    @FieldPosition(18)
    private long waitTime;

    @IgnoreProtoGen
    private long cpuTime;

    /**
     * Used during the construction of the call graph
     */
    @IgnoreProtoGen private transient CallElement firstChild;
    /**
     * Holds children only once a second child arrives; a single child stays in firstChild and no
     * list is allocated.
     */
    @IgnoreProtoGen private transient List<CallElement> childrenList = null;
    /**
     * Used during the construction of the call graph
     */
    @IgnoreProtoGen private transient List<SnapshotExitCall> exitCallList = null;
    @IgnoreProtoGen private transient long startTimeInMilliSecs;
    @IgnoreProtoGen private transient boolean closed;
    @IgnoreProtoGen private transient CallElement parent = null;
    /**
     * Not cleared by reset, so CallElementCache.release can still read it after resetting and pass
     * it to ResolvedCallCache.
     */
    @IgnoreProtoGen private transient ResolvedCall resolvedCall = null;
    /**
     * Starts at -1; CallGraph.writeObject uses it as the child count on its prepared-queue path,
     * where only values above zero are written as counts.
     */
    @IgnoreProtoGen private transient int numOfChildren = -1;

    public CallType getType() {
        return type;
    }

    public void setType(CallType type) {
        this.type = type;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * resolvedCall must be non-null; its names and type are copied into this element's own fields,
     * replacing earlier values.
     */
    public void setResolvedCall(ResolvedCall resolvedCall) {
        setNames(resolvedCall.getCallNames());
        setType(resolvedCall.getCallType());
        this.resolvedCall = resolvedCall;
    }

    public ResolvedCall getResolvedCall() {
        return resolvedCall;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * A set name field wins; otherwise the names parts are joined with no separator, e.g. {"Foo",
     * ".bar"} gives "Foo.bar". setName fills names, not name.
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
        }
        return sb.toString();
    }

    public void setName(String name) {
        this.names = new String[] { name };
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getTimeSpentInMilliSec() {
        return timeSpentInMilliSec;
    }

    public void setTimeSpentInMilliSec(int timeSpentInMilliSec) {
        this.timeSpentInMilliSec = timeSpentInMilliSec;
    }

    public long getStartTimeInMilliSecs() {
        return startTimeInMilliSecs;
    }

    public void setStartTimeInMilliSecs(long startTimeInMilliSecs) {
        this.startTimeInMilliSecs = startTimeInMilliSecs;
    }

    public void setClosed(boolean close) {
        this.closed = close;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setExitCalls(SnapshotExitCall[] exitCalls) {
        this.exitCalls = exitCalls;
    }

    public SnapshotExitCall[] getExitCalls() {
        return exitCalls;
    }

    public String toString() {
        return className + ":" + methodName;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public CallElement getParent() {
    	return parent;
    }
    
    public CallElement[] getChildren() {
        return children;
    }

    /**
     * Also points each non-null child's parent back at this element; a deserialized tree regains
     * its parent links this way.
     */
    public void setChildren(CallElement[] children) {
        this.children = children;
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i] != null) {
                    children[i].parent = this;
                }
            }
        }
    }

    /**
     * Ends the building phase: builder state becomes the exitCalls and children arrays, the
     * builder references are dropped, and the shared empty arrays stand in when nothing was added.
     */
    public void flatten() {
        if (exitCallList != null) {
            exitCalls = CollectionHelper.collectionToArray(exitCallList, new SnapshotExitCall[exitCallList
                    .size()]);
            exitCallList = null;
        }
        else {
            exitCalls = EMPTY_SEC_ARRAY;
        }

        // firstChild and childrenList are never both in use, because addChild moves firstChild
        // into the list when the list is created.
        if (firstChild != null) {
            children = new CallElement[] { firstChild };
            firstChild = null;
        }
        else if (childrenList != null) {
            children = CollectionHelper.collectionToArray(childrenList, new CallElement[childrenList
                    .size()]);
            childrenList = null;
        }
        else {
            children = EMPTY_CE_ARRAY;
        }
    }

    public void addExitCall(SnapshotExitCall exitCall) {
        // Once flatten or setExitCalls has set the array, further exit calls are dropped silently.
        if (this.exitCalls != null)
            return;

        if (exitCallList == null)
            exitCallList = new ArrayList<SnapshotExitCall>(2);
        exitCall.setCallElement(this);
        exitCallList.add(exitCall);
    }

    /**
     * Acts only on the flattened array; every entry identical (==) to the argument is removed,
     * e.g. [a, b, a] minus a gives [b]. The logger is consulted only for matching entries.
     */
    public void removeExitCall(SnapshotExitCall exitCallToRemove, ILogger logger) {
    	if (null != this.exitCalls) {
    		// Matches are counted first so the new array can be sized exactly.
    		int removeCount = 0;
    		for (SnapshotExitCall exitCall : this.exitCalls) {
    			if (exitCall == exitCallToRemove) {
    				removeCount++;
    			}
    		}
    		SnapshotExitCall[] validExitCalls = new SnapshotExitCall[this.exitCalls.length - removeCount];
    		int j=0,i =0;
    		while (i < this.exitCalls.length) {
    			if (this.exitCalls[i] != exitCallToRemove){
    				validExitCalls[j++] = this.exitCalls[i++];    				
    			} else {
    				if (logger.isDebugEnabled()) {
    					logger.debug("Removing async call at [" + exitCallToRemove.getCallingMethod() + "] from Snapshot");
    				}
    				i++;
    			}
    		}
    		this.exitCalls = validExitCalls;
    	}
    }
    
    public void addChild(CallElement child) {
        // Once the children array exists, adding is a no-op.
        if (this.children != null)
            return;

        // A null child is still stored; only the parent link is skipped.
        if (child != null) {
            child.parent = this;
        }

        // First child: kept alone in firstChild. Second child: a list of capacity 4 is created
        // holding firstChild, then the new child is appended, and later children are appended to
        // that list.
        if (firstChild == null && childrenList == null) {
            firstChild = child;
        }
        else {
            if (firstChild != null && childrenList == null) {
                childrenList = new ArrayList<CallElement>(4);
                childrenList.add(firstChild);
                firstChild = null;
            }
            childrenList.add(child);
        }
    }

    /**
     * Works in both phases: uses the array after flatten, otherwise the builder state, and gives
     * null when there are no children.
     */
    public CallElement getLastChild() {
        if (children != null) {
            return children.length == 0 ? null : children[children.length - 1];
        }

        if (firstChild != null) {
            return firstChild;
        }
        else if (childrenList != null) {
            return childrenList.isEmpty() ? null : childrenList.get(childrenList.size() - 1);
        }
        else {
            return null;
        }
    }

    /**
     * Same lookup order as getLastChild, e.g. a lone firstChild counts as 1 and no children at all
     * as 0.
     */
    public int getChildCount() {
        if (this.children != null) {
            return this.children.length;
        }

        if (firstChild != null) {
            return 1;
        }
        else if (childrenList != null) {
            return childrenList.size();
        }
        else {
            return 0;
        }
    }

    public long getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(long blockTime) {
        this.blockTime = blockTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public long getCpuTime() {
        return cpuTime;
    }

    public void setCpuTime(long cpuTime) {
        // Negative CPU times are stored as 0.
        if (cpuTime < 0) {
            cpuTime = 0;
        }
        this.cpuTime = cpuTime;
    }

    public int getNumOfChildren() {
        return numOfChildren;
    }

    public void setNumOfChildren(int numOfChildren) {
        this.numOfChildren = numOfChildren;
    }

    /**
     * While building, this returns the live childrenList itself, so changes to it change this
     * element's children; otherwise it returns a new one-element list or a list made by
     * CollectionHelper.
     */
    public List<CallElement> getChildrenListForDebug() {
        if (this.children != null) {
            return CollectionHelper.asList(this.children);
        }

        if (firstChild != null) {
            List<CallElement> cl = new ArrayList<CallElement>(1);
            cl.add(firstChild);
            return cl;
        }
        else if (childrenList != null) {
            return childrenList;
        }

        return CollectionHelper.emptySerializableList();
    }

    /**
     * Clears out references to all but essential attributes to ready this
     * element for reuse in the cache.
     */
    public void reset() {
        // Clears both the flattened arrays and the builder state, so a reused element is back in
        // the building phase and addChild and addExitCall take effect again.
        type = null;
        name = null;
        names = null;

        className = null;
        methodName = null;
        lineNumber = 0;
        loop = false;
        loopCount = 0;
        timeSpentInMilliSec = 0;
        properties = null;
        children = null;
        firstChild = null;
        childrenList = null;
        exitCalls = null;
        exitCallList = null;
        startTimeInMilliSecs = 0;
        closed = false;
        parent = null;

    }
}

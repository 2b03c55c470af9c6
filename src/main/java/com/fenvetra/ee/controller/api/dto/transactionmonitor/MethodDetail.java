/*
 * Holds one method's call element together with its tier, node, call count and time change.
 * Equality and hashing use only the tier id and the call element's class and method names, so node
 * id, call count and time change never make two details unequal. compareTo orders by time change
 * first and falls back to those same identity fields, so distinct details with equal time change
 * stay separate in a sorted set. Every one of these three methods needs a non-null call element
 * with non-null class and method names, or it throws NullPointerException.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Data transfer for the details of a method call within a tier.
 * 
 */
public class MethodDetail implements SingularitySerializable, Comparable<MethodDetail> {

    private static final long serialVersionUID = 1L;

    private CallElement callElement;
    private int callCount;
    private long nodeId;
    private long tierId;
    private int timeChange;

    // For sorting by timechange
    public int compareTo(MethodDetail obj) {

        // Ascending by time change: a detail with time change 3 sorts before one with 7, whatever
        // their tier or names.
        int timeVal1 = this.getTimeChange();
        int timeVal2 = obj.getTimeChange();
        if (timeVal1 < timeVal2) {
            return -1;
        }
        if (timeVal1 > timeVal2) {
            return 1;
        }
        // Returning 0 only when equals holds keeps the ordering consistent with equals, so a
        // TreeSet merges exactly the details that equals would treat as duplicates.
        if (this.equals(obj)) {
            return 0;
        }
        // Otherwise, order by the fields used in equals, so as do not collide in TreeSet.
        int tierCmp = Long.compare(getTierId(), obj.getTierId());
        // With equal time change, ties are broken by tier id, then class name, then method name,
        // the same fields equals compares.
        if (tierCmp != 0) {
            return tierCmp;
        }
        int classCmp = getCallElement().getClassName().compareTo(obj.getCallElement().getClassName());
        if (classCmp != 0) {
            return classCmp;
        }
        return getCallElement().getMethodName().compareTo(obj.getCallElement().getMethodName());
    }

    /**
     * Two details for the same tier, class and method are equal even when their node ids or call
     * counts differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MethodDetail) {
            MethodDetail compare = (MethodDetail) obj;
            if (getTierId() != compare.getTierId()) {
                return false;
            }

            if (!getCallElement().getMethodName().equals(compare.getCallElement().getMethodName())) {
                return false;
            }
            if (!getCallElement().getClassName().equals(compare.getCallElement().getClassName())) {
                return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields as equals, so equal details always produce equal hash
        // codes.
        return APersistentObject.calculateHashCode(getTierId(), getCallElement().getClassName(),
                getCallElement().getMethodName());
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public CallElement getCallElement() {
        return callElement;
    }

    public void setCallElement(CallElement callElement) {
        this.callElement = callElement;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getTierId() {
        return tierId;
    }

    public void setTierId(long tierId) {
        this.tierId = tierId;
    }

    /**
     * @return Returns the timeChange.
     */
    public int getTimeChange() {
        return timeChange;
    }

    /**
     * @param timeChange
     *            The timeChange to set.
     */
    public void setTimeChange(int timeChange) {
        this.timeChange = timeChange;
    }

}

/*
 * Serializable holder for one call tree plus metadata such as truncation state, excluded packages,
 * element count and CPU-time flags. Java serialization of the tree is customized. writeObject
 * detaches root, writes the default fields, then streams the elements one at a time, each followed
 * by its child count, and readObject rebuilds the tree from that stream. Writing consumes the
 * tree: every written element is released to CallElementCache, and root is left null. When a
 * hotspot graph is stored, reading builds root from it instead.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.ILinkedList;
import com.fenvetra.ee.util.collections.LinkedListImpl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@GenProto
public class CallGraph implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
	private CallElement root;
    /**
     * Set by writeObject to whether a root existed; readObject reads the element stream only when
     * this is true.
     */
    @FieldPosition(3)
	private boolean customSerialized;
    @FieldPosition(4)
	private boolean dataTruncated;
	@FieldPosition(5)
    private String dataTruncationMessage;
	@FieldPosition(6)
    private String excludedPackages;
	@FieldPosition(7)
	private int totalElementCount;
    @FieldPosition(8)
	private NameValuePair[] nameValuePair;
	/**
	 * Not transient, so default serialization writes it; readObject builds root from it and then
	 * clears it.
	 */
	@IgnoreProtoGen
	private HotspotCallGraph hotspotCallGraph;
    @FieldPosition(9)
    private boolean cpuTimeEnabled;
    @IgnoreProtoGen
    private boolean extendedCpuTimeEnabled;

    /**
     * Optional and set by the caller; when present, writeObject takes elements from it in order
     * instead of walking root.
     */
    @IgnoreProtoGen private transient ILinkedList<CallElement> callElementQueue;    // for writing the call graph out

	public void setRoot(CallElement root) {
		this.root = root;
	}

	public CallElement getRoot() {
		return this.root;
	}

	public void setDataTruncated(boolean flag) {
		this.dataTruncated = flag;
	}

	public boolean isDataTruncated() {
		return this.dataTruncated;
	}

    public void setDataTruncationMessage(String message) {
        this.dataTruncationMessage = message;
    }

    public String getDataTruncationMessage() {
        return dataTruncationMessage;
    }
    
	public String getExcludedPackages() {
		return excludedPackages;
	}

	public void setExcludedPackages(String excludedPackages) {
		this.excludedPackages = excludedPackages;
	}

	public void setTotalElementCount(int totalElementCount) {
		this.totalElementCount = totalElementCount;
	}

	public int getTotalElementCount() {
		return totalElementCount;
	}

	public NameValuePair[] getNameValuePair() {
		return nameValuePair;
	}

	public void setNameValuePair(NameValuePair[] nameValuePair) {
		this.nameValuePair = nameValuePair;
	}

	public boolean isCustomSerialized() {
		return customSerialized;
	}

	public void setCustomSerialized(boolean customSerialized) {
		this.customSerialized = customSerialized;
	}

    public ILinkedList<CallElement> getCallElementQueue() {
        return callElementQueue;
    }

    public void setCallElementQueue(ILinkedList<CallElement> callElementQueue) {
        this.callElementQueue = callElementQueue;
    }

	public String toString()
	{
		return super.toString() + " : root call element :" + root;
	}

	/**
	 * Pairs an element read from the stream with the child count read right after it, until that
	 * element's children are read.
	 */
	private static class CallElementTreeDeserializationHelper {
        public final CallElement callElement;
        public final int numChildren;

        public CallElementTreeDeserializationHelper(CallElement callElement, int numChildren) {
            this.callElement = callElement;
            this.numChildren = numChildren;
        }
	}

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Root is nulled before defaultWriteObject so the default mechanism does not write the
        // tree recursively; the tree follows as element and count pairs.
        customSerialized = root != null;
        CallElement tmpRoot = root;
        root = null;
        out.defaultWriteObject();
        if( callElementQueue == null ) {
            if( tmpRoot != null ) {
                // Marker telling readObject that pairs follow; false means there is no tree.
                out.writeBoolean(true);
                ILinkedList<CallElement> callElementList = new LinkedListImpl<CallElement>();
                callElementList.addFirst(tmpRoot);
                while( !callElementList.isEmpty() ) {
                    // Uses the same addFirst/removeLast pattern as readObject, which reads an
                    // element's children as consecutive pairs when that element is taken, so both
                    // sides agree on the order.
                    CallElement currentCallEle = callElementList.removeLast();
                    CallElement[] children = currentCallEle.getChildren();
                    // Children are detached before writing so each element is written alone, not
                    // with its subtree.
                    currentCallEle.setChildren(null);
                    // -1 marks a null children array, distinct from 0 for an empty one; readObject
                    // restores null for -1.
                    int numChildren = -1;
                    if( ( children != null)) {
                        numChildren = children.length;
                        for( int i = 0; i < numChildren; i++ ) {
                            // add the children of the call element first
                            callElementList.addFirst(children[i]);
                        }
                    }
                    out.writeObject(currentCallEle);
                    out.writeInt(numChildren);
                    // release may reset the element, so it runs only after the element and its
                    // count are written.
                    CallElementCache.release(currentCallEle);
                }
            }
            else {
                out.writeBoolean(false);
            }
        }
        else {
            // elements are taken from the prepared queue
            if( tmpRoot != null ) {
                out.writeBoolean(true);
                while( !callElementQueue.isEmpty() ) {
                    CallElement currentCallEle = callElementQueue.remove();
                    // Counts come from numOfChildren here, and anything not above zero becomes -1,
                    // e.g. 3 stays 3 while 0 or the default -1 reads back as null children. The
                    // queue must already be in the order readObject expects.
                    int numChildren = currentCallEle.getNumOfChildren() > 0 ? currentCallEle.getNumOfChildren() : -1;
                    currentCallEle.setChildren(null);
                    out.writeObject(currentCallEle);
                    out.writeInt(numChildren);
                    CallElementCache.release(currentCallEle);
                }
            }
            else {
                // With no root, the queue is not drained.
                out.writeBoolean(false);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The tree stream is read only when a root was written and no hotspot graph was stored;
        // with a hotspot graph present, any tree data written after the default fields is not
        // read.
        if( customSerialized && hotspotCallGraph == null ) {
            boolean isRootSpecified = in.readBoolean();
            if( isRootSpecified ) {
                // Local queue of pending elements, separate from the transient field of the same
                // name.
                ILinkedList<CallElementTreeDeserializationHelper> callElementQueue = new LinkedListImpl<CallElementTreeDeserializationHelper>();
                CallElement nextCallEle = (CallElement)in.readObject();
                callElementQueue.addFirst(new CallElementTreeDeserializationHelper(nextCallEle, in.readInt()));
                this.root = nextCallEle;
                while( !callElementQueue.isEmpty() ) {
                    CallElementTreeDeserializationHelper helper = callElementQueue.removeLast();
                    CallElement currentCallEle = helper.callElement;
                    int numChildren = helper.numChildren;
                    // A count of 0 yields an empty array and -1 a null one; setChildren also
                    // restores the parent links that transient fields lost.
                    if( numChildren >= 0 ) {
                        List<CallElement> children = new ArrayList<CallElement>();
                        for( int i = 0; i < numChildren; i++ ) {
                            CallElement childCallEle = (CallElement)in.readObject();
                            children.add(childCallEle);
                            callElementQueue.addFirst(new CallElementTreeDeserializationHelper(childCallEle, in.readInt()));
                        }
                        currentCallEle.setChildren(children.toArray(new CallElement[children.size()]));
                    }
                    else {
                        currentCallEle.setChildren(null);
                    }
                }
            }
            else {
                this.root = null;
            }
        }
		else if( hotspotCallGraph != null ) {
			// rebuild the call element tree from the hotspot call graph
			root = hotspotCallGraph.createCallElementTree(0);
			// Cleared once the tree is built, so only root remains.
			hotspotCallGraph = null;
		}
    }

	public HotspotCallGraph getHotspotCallGraph() {
		return hotspotCallGraph;
	}

	public void setHotspotCallGraph(HotspotCallGraph hotspotCallGraph) {
		
		this.hotspotCallGraph = hotspotCallGraph;
	}

    public void setCpuTimeEnabled(boolean cpuTimeEnabled) {
        this.cpuTimeEnabled = cpuTimeEnabled;
    }

    public boolean isCpuTimeEnabled() {
        return this.cpuTimeEnabled;
    }

    public void setExtendedCpuTimeEnabled(boolean extendedCpuTimeEnabled) {
        this.extendedCpuTimeEnabled = extendedCpuTimeEnabled;
    }

    public boolean isExtendedCpuTimeEnabled() {
        return this.extendedCpuTimeEnabled;
    }
}

/*
 * Snapshot call data marked for protobuf generation: each serialized field is tagged by
 * FieldPosition, and serialVersionUID is excluded through IgnoreProtoGen. The object carries
 * either the call graph and caller stack, or a compressed byte form with its original length. Each
 * setter stores its value independently, so callers must keep the compressed flag consistent with
 * the fields they fill.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * The call data of a snapshot: either the call graph and caller stack, or their compressed binary form
 * (see snapshot/SnapshotConverter).
 */
@GenProto
public class TransactionSnapshotData implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Tags here start at 2; changing a FieldPosition value changes the tag in the generated
     * message, and data written under the old tag would no longer line up.
     */
    @FieldPosition(2)
    private CallGraph callGraph;

    @FieldPosition(3)
    private CallerStack callerStack;

    /**
     * When true, compressedData and originalLength hold the content instead of callGraph and
     * callerStack.
     */
    @FieldPosition(4)
    private boolean compressed;

    @FieldPosition(5)
    private byte[] compressedData;

    /**
     * Size of the data before compression, kept next to compressedData so the uncompressed size is
     * known.
     */
    @FieldPosition(6)
    private int originalLength;

    public CallGraph getCallGraph() {
        return callGraph;
    }

    public void setCallGraph(CallGraph callGraph) {
        this.callGraph = callGraph;
    }

    public CallerStack getCallerStack() {
        return callerStack;
    }

    public void setCallerStack(CallerStack callerStack) {
        this.callerStack = callerStack;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it alter this object.
     */
    public byte[] getCompressedData() {
        return compressedData;
    }

    public void setCompressedData(byte[] compressedData) {
        this.compressedData = compressedData;
    }

    public int getOriginalLength() {
        return originalLength;
    }

    public void setOriginalLength(int originalLength) {
        this.originalLength = originalLength;
    }
}

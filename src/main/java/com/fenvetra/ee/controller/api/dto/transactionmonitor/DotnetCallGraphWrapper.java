/*
 * Combines an array of DotnetCallElementWrapper entries, each carrying its own child count, with a
 * CallGraph, at field positions 2 and 3. DotnetTransactionSnapshotDataWrapper holds one of these
 * as its cgWrapper.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Main call graph objects used in .Net
 */
@GenProto
public class DotnetCallGraphWrapper implements SingularitySerializable 
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Kept in the order the setter receives it. It is null until set.
     */
    @FieldPosition(2)
    private DotnetCallElementWrapper[] callElementWrappers;

    /**
     * Set separately from the wrapper array, and nothing here checks that the two agree.
     */
    @FieldPosition(3)
    private CallGraph callGraph;

    public DotnetCallElementWrapper[] getCallElementWrappers() {
        return callElementWrappers;
    }

    public void setCallElementWrappers(DotnetCallElementWrapper[] callElementWrappers) {
        this.callElementWrappers = callElementWrappers;
    }

    public CallGraph getCallGraph() {
        return callGraph;
    }

    public void setCallGraph(CallGraph callGraph) {
        this.callGraph = callGraph;
    }

}

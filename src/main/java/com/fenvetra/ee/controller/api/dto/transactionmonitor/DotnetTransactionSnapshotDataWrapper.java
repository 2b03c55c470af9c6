/*
 * A GenProto holder that bundles a DotnetCallGraphWrapper at position 2 and a CallerStack at
 * position 3. Both lead down to CallElement values: one through element wrappers, the other
 * through the stack's array.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class DotnetTransactionSnapshotDataWrapper implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private DotnetCallGraphWrapper cgWrapper;

    /**
     * Its toString throws NullPointerException if its own callElements array was never set.
     */
    @FieldPosition(3)
    private CallerStack callerStack;

    public DotnetCallGraphWrapper getCgWrapper() {
        return cgWrapper;
    }

    public void setCgWrapper(DotnetCallGraphWrapper cgWrapper) {
        this.cgWrapper = cgWrapper;
    }

    public CallerStack getCallerStack() {
        return callerStack;
    }

    public void setCallerStack(CallerStack callerStack) {
        this.callerStack = callerStack;
    }
}

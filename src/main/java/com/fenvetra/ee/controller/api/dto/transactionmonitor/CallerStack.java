/*
 * A serializable holder, marked GenProto, for an ordered array of CallElement values at field
 * position 2. toString appends " : " and each element to Object's default string.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class CallerStack implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private CallElement[] callElements;

    public CallElement[] getCallElements() {
        return callElements;
    }

    public void setCallElements(CallElement[] callElements) {
        this.callElements = callElements;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);

        // The loop dereferences callElements, so calling toString before setCallElements throws
        // NullPointerException. An empty array adds nothing after the default string.
        for (CallElement ce : callElements) {
            sb.append(" : ").append(ce);
        }
        return super.toString() + sb.toString();
    }
}

/*
 * Pairs one CallElement with an int child count. The class is marked GenProto, with the two fields
 * at positions 2 and 3.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class DotnetCallElementWrapper implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private CallElement callElement;

    /**
     * Defaults to 0. It is stored exactly as given and is never derived from callElement.
     */
    @FieldPosition(3)
    private int numOfChildren;

    public CallElement getCallElement() {
        return callElement;
    }

    public void setCallElement(CallElement callElement) {
        this.callElement = callElement;
    }

    public int getNumOfChildren() {
        return numOfChildren;
    }

    public void setNumOfChildren(int numOfChildren) {
        this.numOfChildren = numOfChildren;
    }

}

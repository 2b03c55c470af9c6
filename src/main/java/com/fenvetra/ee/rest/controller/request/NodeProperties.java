/*
 * A serializable record of one timestamp and an array of name/value pairs, with accessors and a
 * readable toString. The @GenProto, @FieldPosition and @IgnoreProtoGen annotations mark the class
 * and each field for proto generation: timestamp takes position 2, the pair array takes position
 * 3, and serialVersionUID is excluded.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

@GenProto
public class NodeProperties implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)private long timestamp;
    /**
     * The array reference is stored and returned as given, without a copy, so a caller that
     * changes the array changes this object too.
     */
    @FieldPosition(3)private NameValuePair[] nameValuePairs;

    public NodeProperties(long timestamp, NameValuePair[] nameValuePairs) {
        this.timestamp = timestamp;
        this.nameValuePairs = nameValuePairs;
    }

    public NodeProperties() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public NameValuePair[] getNameValuePairs() {
        return nameValuePairs;
    }

    /**
     * Takes varargs, so pairs can be passed one by one or as a ready array; passing nothing stores
     * an empty array.
     */
    public void setNameValuePairs(NameValuePair... nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NodeProperties");
        sb.append("{timestamp=").append(timestamp);
        sb.append(", nameValuePairs=").append(CollectionHelper.arrayToString(nameValuePairs));
        sb.append('}');
        return sb.toString();
    }
}

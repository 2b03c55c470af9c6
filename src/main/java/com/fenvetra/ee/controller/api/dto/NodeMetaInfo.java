/*
 * Pairs a node id with an array of NameValuePair metadata and defines equality so that two
 * instances match when their node ids are equal and their arrays hold the same pairs in any order.
 * hashCode follows the same rule by hashing the pairs as a set, so a null array and an empty array
 * both contribute 0 and element order does not change the hash.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.collections.EqualsUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class NodeMetaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private long nodeId;
    private NameValuePair[] metaInfo;

    public NodeMetaInfo() {
    }

    public NodeMetaInfo(long nodeId, NameValuePair[] metaInfo) {
        this.nodeId = nodeId;
        this.metaInfo = metaInfo;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public NameValuePair[] getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(NameValuePair[] metaInfo) {
        this.metaInfo = metaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof NodeMetaInfo) {
            NodeMetaInfo metaInfo = (NodeMetaInfo) obj;
            boolean equalsSoFar = (getNodeId() == metaInfo.getNodeId());

            if (equalsSoFar) {
                NameValuePair[] mi = this.getMetaInfo();
                // A null array and a zero-length array count as the same, so either one equals the
                // other.
                if (mi == null || mi.length == 0) {
                    return metaInfo.getMetaInfo() == null || metaInfo.getMetaInfo().length == 0;
                } else {
                    // A non-empty array never matches a null one; that case falls through to the
                    // final false.
                    if (metaInfo.getMetaInfo() != null) {
                        NameValuePair[] toCheckMi = metaInfo.getMetaInfo();
                        // Lengths are compared before the sets are built; with duplicates, e.g.
                        // [a,a,b] against [a,b,b], both lengths are 3 and both sets become {a,b},
                        // so the comparison sees identical sets.
                        if (mi.length == toCheckMi.length) {
                            Set<NameValuePair> setMi = new HashSet<NameValuePair>(CollectionHelper.asList(mi));
                            Set<NameValuePair> setToCheckMi = new HashSet<NameValuePair>(CollectionHelper.asList(toCheckMi));

                            return EqualsUtil.safeCompareCollections(setMi, setToCheckMi);
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Folds the 64-bit id into 32 bits by xoring its high and low halves, the same mixing
        // Long.hashCode uses.
        result = 37 * result + (int) (nodeId ^ (nodeId >>> 32));

        // Hashes a HashSet of the pairs, so order and duplicates do not affect the result, which
        // keeps equal objects at equal hashes.
        result = 37
                * result
                + (metaInfo == null || metaInfo.length == 0 ? 0 : CollectionHelper
                .getJavaAlgorithmCollectionHashCode(new HashSet<NameValuePair>(CollectionHelper.asList(metaInfo))));

        return result;
    }
}

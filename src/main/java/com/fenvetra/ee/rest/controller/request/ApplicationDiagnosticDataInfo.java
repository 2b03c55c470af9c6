/*
 * Holds a timestamp plus, per diagnostic data type name, a collection of excluded ids, for
 * serialization in positions 2 and 3. addToExcludeList creates each type's list on first use and
 * then appends through CollectionHelper.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@GenProto
public class ApplicationDiagnosticDataInfo implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private long timestamp;

    /**
     * Entries are created lazily by addToExcludeList; a type with no exclusions has no key at all.
     */
    @FieldPosition(3)
    private Map<String,Collection<Long>> aDDTypeVsExcludedIds = new HashMap<String,Collection<Long>>();


    /**
     * The Long is unboxed into the primitive field, so a null argument throws
     * NullPointerException.
     */
    public ApplicationDiagnosticDataInfo(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
         * Dummy c'tor for serialization/deserialization
         */
        public ApplicationDiagnosticDataInfo() {

        }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String,Collection<Long>> getADDTypeVsExcludedIds() {
        return aDDTypeVsExcludedIds;
    }

    public void setADDTypeVsExcludedIds(Map<String, Collection<Long>> typeVsExcludedIds) {
        aDDTypeVsExcludedIds = typeVsExcludedIds;
    }

    /**
     * A second call for the same type reuses the list created by the first call, so all ids for
     * one type end up in one collection.
     */
    public void addToExcludeList(String type, Long id) {
        Collection<Long> excludedIds = aDDTypeVsExcludedIds.get(type);
        if (excludedIds == null) {
            excludedIds = new LinkedList<Long>();
            aDDTypeVsExcludedIds.put(type, excludedIds);
        }
        CollectionHelper.addToCollection(excludedIds, id);
    }
}

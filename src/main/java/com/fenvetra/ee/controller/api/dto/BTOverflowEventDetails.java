/*
 * Event details for transactions dropped once an overflow limit is hit. Data arrives either as a
 * DroppedTransaction array or as a raw map, and toMap flattens the raw map into name-to-text
 * pairs. The two sources are separate and neither is filled from the other.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.HashMap;
import java.util.Map;

public class BTOverflowEventDetails extends EventDetails {

    public static final String OVERFLOW_LIMIT_REACHED_BT_NAME = "Overflow Limit Reached";

    private int overheadCaptureLimitReached;

    private DroppedTransaction[] droppedTransactions;

    public BTOverflowEventDetails() {
        super();
        // The no-argument constructor starts with an empty array instead of null.
        droppedTransactions = new DroppedTransaction[0];
    }

    public Map<String, DroppedTransaction> getRawMap() {
        return rawMap;
    }

    public void setRawMap(Map<String, DroppedTransaction> value) {
        rawMap = value;
    }

    public DroppedTransaction[] getDroppedTransactions() {
        return droppedTransactions;
    }

    public void setDroppedTransactions(DroppedTransaction[] values) {
        droppedTransactions = values;
    }

    public void setOverheadCaptureLimitReached(int value) {
        overheadCaptureLimitReached = value;
    }

    public int getOverheadCaptureLimitReached() {
        return overheadCaptureLimitReached;
    }

    /**
     * Marked transient, so default Java serialization skips it and it is null after
     * deserialization.
     */
    private transient Map<String, DroppedTransaction> rawMap;

    /**
     * This constructor does not create droppedTransactions, so it stays null here.
     */
    public BTOverflowEventDetails(Map<String, DroppedTransaction> map) {
        rawMap = map;
    }

    /**
     * Keys come from getName, not from the map keys, so two dropped transactions with the same
     * name leave only the last one seen. A null rawMap gives an empty map.
     */
    public Map<String, String> toMap() {
        Map<String, String> details = new HashMap<String, String>();
        if (rawMap != null) {
            for (DroppedTransaction droppedBT : rawMap.values()) {
                details.put(droppedBT.getName(), droppedBT.valueToString());
            }
        }
        return details;
    }
}

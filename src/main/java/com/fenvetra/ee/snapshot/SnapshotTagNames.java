/*
 * Holds string constants that name the elements and attributes of a snapshot's tag vocabulary.
 * SnapshotConverter extends this class and so inherits every constant.
 */
package com.fenvetra.ee.snapshot;

public class SnapshotTagNames {
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String BT_ID = "bt-id";
    public static final String GUID_ATTR = "guid";
    public static final String APPLICATION_NODE_ID = "node-id";
    public static final String START_TIME = "start-time";
    public static final String TIME_TAKEN = "time-taken";
    /**
     * "call-stack" differs from the "caller-stack" value of CALLER_STACK, so the two constants
     * cannot be swapped.
     */
    public static final String CALLSTACK_ATTR = "call-stack";


    /*
     *  Snapshot element
     */
    public static final String SNAPSHOT = "snapshot";
    /**
     * The plural tag is a separate constant from SNAPSHOT, so each must be matched by its own
     * value.
     */
    public static final String TRANSACTION_SNAPSHOTS = "transaction-snapshots";

    /*
     *  Caller stack elements tags
     */
    public static final String CALLER_STACK = "caller-stack";
    public static final String CALLER_STACK_ELEMENT = "caller-stack-element";


    /*
     *  Call graph elements
     */
    public static final String CALL_GRAPH = "call-graph";
    public static final String CALL_ELEMENT = "call-graph-element";


    /*
     *  Call element tags
     */
    public static final String CLASS_NAME = "class-name";
    public static final String METHOD_NAME = "method-name";
    public static final String TIME_SPENT = "time-spent";
    /**
     * PROPERTIES and PROPERTY hold the same string, so either one matches the same tag.
     */
    public static final String PROPERTIES = "property";

    public static final String PROPERTY = "property";


    /*
     *  Exit call related elements
     */
    public static final String IS_EXIT_CALL = "is-exit-call";
    /**
     * Each exit-call constant below has a distinct value, so none of them can be used in place of
     * another.
     */
    public static final String EXIT_POINT_TYPE = "exit-point-type";
    public static final String EXIT_CALL = "exit-call";
    public static final String EXIT_CALL_TYPE = "exit-call-type";
    public static final String TYPE = "type";
}

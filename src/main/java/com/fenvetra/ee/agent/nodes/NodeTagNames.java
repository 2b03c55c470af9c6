/*
 * Element and attribute names shared by the reader and writer of the nodes file, so the two agree
 * on one layout.
 */
package com.fenvetra.ee.agent.nodes;

public interface NodeTagNames {
    public static final String NODES = "nodes";

    public static final String NODE = "node";
    public static final String NODE_ID = "node-id";
    public static final String NAME = "name";
    public static final String UNIQUE_LOCAL_ID = "unique-local-id";

    public static final String MONITOR = "monitor";
    public static final String NODE_IDENTITY_FILE_PATH = "node-identity-file-path";
    public static final String TYPE = "type";


}

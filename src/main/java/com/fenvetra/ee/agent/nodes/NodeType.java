/*
 * Node kinds, written lowercase to XML and upper-cased when parsed.
 */
package com.fenvetra.ee.agent.nodes;

public enum NodeType {
    APPSERVER,
    WEBSERVER,
    DATABASE,
    OTHER;
}

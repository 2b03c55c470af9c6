/*
 * Concrete visitor that uses the inherited protobuf-writing behaviour without changes.
 */
package com.fenvetra.ee.generator;

import java.io.PrintWriter;

public class DtoProtocolBufferVisitor extends AProtocolBufferVisitor
{
    
    public DtoProtocolBufferVisitor(PrintWriter writer)
    {
        super(writer);
    }
    
}

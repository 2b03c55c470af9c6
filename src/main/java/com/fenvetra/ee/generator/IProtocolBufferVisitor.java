/*
 * Callbacks a generator drives in a fixed order for each class to write one message definition,
 * plus a standalone list-message hook.
 */
package com.fenvetra.ee.generator;

import java.lang.reflect.Field;

public interface IProtocolBufferVisitor 
{
    public void visitClass(Class clazz);
    
    void visitField(Field field);

    public void finishVariables();
    
    public void finishClass(Class clazz);
    
    public void writeprimitiveList();
}

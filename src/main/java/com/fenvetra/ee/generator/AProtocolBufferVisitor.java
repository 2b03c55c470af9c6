/*
 * Writes protobuf message definitions for Java classes to a shared PrintWriter, one callback at a
 * time. A driver calls visitClass to open a message and write its parent field. It then calls
 * visitField once per field, and each call writes one typed, numbered field line. Next come
 * finishVariables and finishClass, which closes the message and adds a companion message holding a
 * repeated list of that class. getTypeName maps Java types to protobuf scalar names and is reused
 * for the element types of arrays and generic collections, while writeprimitiveList writes two
 * fixed list messages that do not depend on any class.
 */
package com.fenvetra.ee.generator;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.annotations.UseList;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AProtocolBufferVisitor implements IProtocolBufferVisitor
{
    protected static final String BOOLEAN_TYPE = "bool";
    protected static final String STRING_TYPE = "string";
    protected static final String ARRAY_TYPE = "repeated";
    protected static final String NUMBER_TYPE = "int64";
    protected static final String INTEGER_TYPE = "int32";
    protected static final String FLOAT_TYPE = "float";
    /**
     * Dates use the same 64-bit integer scalar as NUMBER_TYPE, and getTypeName returns NUMBER_TYPE
     * for Date.
     */
    protected static final String DATE_TYPE =  "int64";
    /**
     * Fully qualified message type written for every Map field, whatever the map's key and value
     * types are.
     */
    protected static final String MAP_TYPE = "com.fenvetra.ee.rest.controller.proto.request.Entries";
    
    protected String tab = "  ";
    /**
     * Builds the prefix by repeating tab, so level 2 with the default two-space tab gives four
     * spaces; a level of zero or less gives an empty string.
     */
    protected String getIndentation(int indentations)
    {
        StringBuffer indentation = new StringBuffer();
        for (int i = 0; i < indentations; i++)
        {
            indentation.append(tab);
        }
        return indentation.toString();
    }            
    
    /**
     * Every write method prints to this writer, and of the shown methods only finishClass flushes
     * it.
     */
    protected final PrintWriter writer;
    
    public AProtocolBufferVisitor(PrintWriter writer)
    {
        this.writer = writer;
    }
    
    /**
     * Closes the message left open by visitClass, then writes a second message named after the
     * class plus "List" with one repeated field numbered 2; for a class Order this gives message
     * OrderList { repeated Order orderList = 2; }. The element type is the raw simple name, not
     * getTypeName's mapping.
     */
    public void finishClass(Class clazz)
    {
        writer.println(getIndentation(1) + "}");
        writer.println(getIndentation(1) + "message " + clazz.getSimpleName() + "List");
        writer.println(getIndentation(1) + "{");
        writer.println(getIndentation(2) + 
        		ARRAY_TYPE + " " + clazz.getSimpleName() + " " + clazz.getSimpleName().toLowerCase() + "List = 2" + ";");
        
        writer.println(getIndentation(1) + "}");
        writer.flush();
    }
    
    /**
     * No-op that runs between the last visitField and finishClass, so an override can add lines
     * inside the still-open message.
     */
    public void finishVariables()
    {
        return;
    }
    
    /**
     * Opens a message block named after the simple class name. A class whose direct superclass is
     * Object gets an empty line; any other superclass is embedded as field parent = 1, so a
     * subclass FieldPosition of 1 would reuse that number.
     */
    public void visitClass(Class clazz)
    {
        Class superclass = clazz.getSuperclass();
        writer.println(getIndentation(1) + "message " + clazz.getSimpleName());
        writer.println(getIndentation(1) + "{");
        
        // write that parent 
        writer.println(superclass == Object.class ? 
                "" : getIndentation(2) + "optional " + getTypeName(superclass) + " parent = 1;");        
                
    }
 
    /**
     * Checks types in order: long, Long, double and Date become int64; float and Float become
     * float; int and Integer become int32. Arrays recurse on the component type, so int[] gives
     * int32 and the caller adds repeated. Enums and String become string, and primitive boolean
     * becomes bool. Anything else, including boxed Boolean or Double, falls through to the simple
     * class name and is written as a message reference.
     */
    protected String getTypeName(Class clazz)
    {        
        if ((clazz == Long.class) ||  (clazz == long.class) || (clazz == double.class) || (clazz == Date.class) )
        {
            return NUMBER_TYPE;
        }  
        
        if ((clazz == Float.class) ||  (clazz == float.class) )
        {
            return FLOAT_TYPE;
        }  

        if ((clazz == Integer.class) || (clazz == int.class) )
        {
            return INTEGER_TYPE;
        }  

        if (clazz.isArray())
        {
            return getTypeName(clazz.getComponentType());
        }
        else if (clazz.isEnum())
        {
            return STRING_TYPE;
        }
        if (clazz == boolean.class)
        {
            return BOOLEAN_TYPE;
        }
        if (clazz == String.class)
        {
            return STRING_TYPE;
        }
        return clazz.getSimpleName();        
    }   

    /**
     * Writes one field line unless the field carries IgnoreProtoGen. Every written field needs a
     * FieldPosition annotation for its number; without it getAnnotation returns null and the
     * value() call throws NullPointerException.
     */
    public void visitField(Field field)
    {
        if (field.getAnnotation(IgnoreProtoGen.class) == null)
        {
            if (field.getType().isArray())
            {
                // A byte[] becomes a single bytes field rather than a repeated one.
                if(field.getType().getComponentType().equals(byte.class))
                {
                    writer.println(getIndentation(2) + "optional " + "bytes" + " " + field.getName() + 
                            " = " + field.getAnnotation(FieldPosition.class).value() + ";");
                }
                else
                {
	                writer.println(getIndentation(2) + ARRAY_TYPE  + " " + 
	                        getTypeName(field.getType()) + " " + field.getName() + 
	                        " = " +field.getAnnotation(FieldPosition.class).value() + ";");                
                }
            }
            else if (field.getType() == List.class || field.getType() == Set.class)
            {
                // List and Set become repeated fields of their first type argument; List<Long>
                // gives repeated int64. The casts need a concrete class argument, so a raw List or
                // a wildcard throws ClassCastException.
                writer.println(getIndentation(2) + ARRAY_TYPE  + " " + 
                        getTypeName((Class)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0]) 
                        + " " + field.getName() + 
                        " = " +field.getAnnotation(FieldPosition.class).value() + ";");  
            }
            else if (field.getType() == Map.class)
            {
                // Map fields become an optional Entries message, so the key and value types do not
                // appear in the schema.
                writer.println(getIndentation(2) + "optional " + MAP_TYPE  + " " + 
                        field.getName() + " = " +field.getAnnotation(FieldPosition.class).value() + ";");                
            }          
            else if (field.getAnnotation(UseList.class) != null)
            {
                // Any other type marked UseList is handled like a collection, taking its first
                // type argument as the repeated element type; the declared type must be
                // parameterized.
                writer.println(getIndentation(2) + ARRAY_TYPE  + " " + 
                        getTypeName((Class)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0]) 
                        + " " + field.getName() + 
                        " = " +field.getAnnotation(FieldPosition.class).value() + ";"); 
            }
            else
            {
                // Plain fields become optional, with the type chosen by getTypeName.
                writer.println(getIndentation(2) + "optional " + getTypeName(field.getType()) + " " + field.getName() + 
                        " = " +field.getAnnotation(FieldPosition.class).value() + ";");
            }
        }
    }    
    
    /**
     * Writes two standalone messages, LongList and StringList, each with one repeated field
     * numbered 2 named after its scalar plus "List", such as repeated int64 int64List = 2. Unlike
     * finishClass, it does not flush.
     */
    public void writeprimitiveList()
    {
        // write the message for a list of LongList
        writer.println(getIndentation(1) + "message LongList");
        writer.println(getIndentation(1) + "{");
        writer.println(getIndentation(2) + 
        		ARRAY_TYPE + " " + NUMBER_TYPE + " " + NUMBER_TYPE + "List = 2" + ";");        
        writer.println(getIndentation(1) + "}");
        
        // write the message for a list of StringList
        writer.println(getIndentation(1) + "message StringList");
        writer.println(getIndentation(1) + "{");
        writer.println(getIndentation(2) + 
        		ARRAY_TYPE + " " + STRING_TYPE + " " + STRING_TYPE + "List = 2" + ";");        
        writer.println(getIndentation(1) + "}");        
    }
}

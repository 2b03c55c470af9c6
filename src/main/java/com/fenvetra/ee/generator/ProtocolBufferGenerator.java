/*
 * Command-line tool that reads a jar of API classes and writes one proto file of message
 * definitions for them. main takes the jar path and an output root, opens DTOProtocolBuffers.proto
 * under the PB_PACKAGE directory and writes the package and import header. It then loads each
 * top-level class entry in the jar by name. Classes annotated GenProto but not IgnoreProtoGen, and
 * that are neither enums nor interfaces, go to visitClass, which creates a fresh visitor over the
 * shared static writer. A final visitor adds the primitive list messages before the writer is
 * closed.
 */
package com.fenvetra.ee.generator;

import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ProtocolBufferGenerator
{
    static final String PB_PACKAGE = "com.fenvetra.ee.dto.pb"; 
    static final String MAP_PROTO = "build/generated-pb/com/fenvetra/ee/dto/pb/ProtocolBufferPayload.proto";
    static final String SHARED_PACKAGE_PREFIX = "com.fenvetra.ee.controller.api.dto";
    
    /**
     * Static so that visitClass can hand the same open stream to each visitor it creates; main
     * sets it once before any class is visited.
     */
    static PrintWriter writer;
    
    public static void main(String[] args) throws Exception
    {
        // args[0] is the jar to scan and args[1] the output root; a missing argument throws
        // ArrayIndexOutOfBoundsException.
        JarFile api_jar = new JarFile(args[0]);
        File destinationFolder = new File(args[1]);
        
        Enumeration<JarEntry> jarEntries = api_jar.entries();
        
        File pbFile = null;
        String fileName = "DTOProtocolBuffers.proto";
        
        Class<? extends AProtocolBufferVisitor> visitorToUse = null;

        String entry = null;
        Class<?> clazz = null;

        // The output directory mirrors the package, for example root/com/fenvetra/ee/dto/pb.
        File folder = new File(destinationFolder, 
        		PB_PACKAGE.replace('.', '/'));
        
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        
        pbFile = new File(folder, fileName);
        writer = new PrintWriter(new FileOutputStream(pbFile));
        writer.println("package " + PB_PACKAGE + ";");
        writer.println("import \"" + MAP_PROTO + "\";");                

        
        while (jarEntries.hasMoreElements())
        {
            entry = jarEntries.nextElement().getName();
            // Skips entries that are not classes, and nested or anonymous classes, whose binary
            // names contain $.
            if (!entry.endsWith(".class") || entry.contains("$"))
            {
                continue;
            }

            // Turns a path such as com/x/Foo.class into the binary name com.x.Foo by swapping
            // slashes for dots and cutting everything from the last dot.
            entry = entry.replace('/', '.');                
            entry = entry.substring(0, entry.lastIndexOf('.'));
            
            try
            {
                // Class.forName uses this class's own loader, so the jar's classes must also be on
                // the runtime classpath; any failure is logged and the entry skipped.
                clazz = Class.forName(entry);
            }
            catch (Throwable t)
            {
                System.out.println("Unable to read class " + entry + " due to " + t.getMessage());
                continue;
            }
            
            if (clazz.getAnnotation(IgnoreProtoGen.class) != null)
            {
                continue;
            }
            
            if (clazz.getAnnotation(GenProto.class) == null)
            {
                continue;
            }
            
            // Enum types get no message of their own; fields of enum type are written as string by
            // the visitor.
            if (Enum.class.isAssignableFrom(clazz))
            {
            	continue;
            }

            if (clazz.isInterface() )
            {
            	continue;
            }

            visitorToUse = DtoProtocolBufferVisitor.class;
            visitClass(clazz, visitorToUse, pbFile);
        }
 
        // The list messages are written once, after all classes, through a separate visitor on the
        // same writer; closing the writer then flushes them.
        @SuppressWarnings("unchecked")
        IProtocolBufferVisitor iVisitor = (IProtocolBufferVisitor) DtoProtocolBufferVisitor.class.
            getConstructors()[0].newInstance(writer);
        
        // add a list version of long and strings 
        iVisitor.writeprimitiveList();
       
        writer.close();
        
    }  
    
    /**
     * Creates the visitor through its first public constructor, which must accept a PrintWriter,
     * then drives the calls in order: open, each declared field, finishVariables, finishClass.
     * Only fields declared on clazz itself are visited; inherited ones reach the output through
     * the parent field that visitClass writes.
     */
    @SuppressWarnings("unchecked")
    private static void visitClass(Class clazz, Class<? extends AProtocolBufferVisitor> visitorClazz, File file) throws Exception
    {
        if (!file.exists())
        {
            file.createNewFile();
        }
        System.out.println("\nGenerating PB file [" + file.getAbsolutePath() + "] \n" 
                + "  Java Class [" + clazz.getName() + "] using visitor [" + visitorClazz.getSimpleName() + "].");
        IProtocolBufferVisitor iVisitor = (IProtocolBufferVisitor) visitorClazz.
            getConstructors()[0].newInstance(writer);
        
        iVisitor.visitClass(clazz);
        for (Field field : clazz.getDeclaredFields())
        {
            iVisitor.visitField(field);
        }
        iVisitor.finishVariables();
        iVisitor.finishClass(clazz);
    }
}

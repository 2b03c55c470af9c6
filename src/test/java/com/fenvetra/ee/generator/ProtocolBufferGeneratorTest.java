package com.fenvetra.ee.generator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/**
 * The committed DTOProtocolBuffers.proto is what ProtocolBufferGenerator writes for the built classes.
 */
public class ProtocolBufferGeneratorTest
{
    private static final String PROTO = "com/fenvetra/ee/dto/pb/DTOProtocolBuffers.proto";

    @Test
    public void generatorOutputEqualsCommittedProto() throws Exception
    {
        File classes = new File(ProtocolBufferGenerator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File work = Files.createTempDirectory("pbgen").toFile();
        File jar = new File(work, "classes.jar");
        writeJar(classes, jar);

        PrintStream out = System.out;
        System.setOut(new PrintStream(new FileOutputStream(new File(work, "generator.log"))));
        try
        {
            ProtocolBufferGenerator.main(new String[] {jar.getPath(), work.getPath()});
        }
        finally
        {
            System.out.close();
            System.setOut(out);
        }

        File committed = new File("src/main/proto/" + PROTO);
        if (!committed.exists())
        {
            committed = new File("../src/main/proto/" + PROTO);
        }
        assertEquals(new String(Files.readAllBytes(committed.toPath()), "UTF-8"),
                new String(Files.readAllBytes(new File(work, PROTO).toPath()), "UTF-8"));
    }

    /** Jars the class files in name order, so the generator visits them in a fixed order. */
    private static void writeJar(File classesDir, File jar) throws IOException
    {
        List<String> names = new ArrayList<String>();
        collect(classesDir, "", names);
        Collections.sort(names);
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        try
        {
            for (String name : names)
            {
                out.putNextEntry(new JarEntry(name));
                out.write(Files.readAllBytes(new File(classesDir, name).toPath()));
                out.closeEntry();
            }
        }
        finally
        {
            out.close();
        }
    }

    private static void collect(File dir, String prefix, List<String> names)
    {
        for (File file : dir.listFiles())
        {
            if (file.isDirectory())
            {
                collect(file, prefix + file.getName() + "/", names);
            }
            else if (file.getName().endsWith(".class"))
            {
                names.add(prefix + file.getName());
            }
        }
    }
}

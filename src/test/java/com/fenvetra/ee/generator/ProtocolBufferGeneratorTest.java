/*
 * Checks that the committed DTOProtocolBuffers.proto matches what ProtocolBufferGenerator
 * produces. The test packs every .class file under the generator's own code-source directory into
 * a temporary jar in sorted path order. It then runs the generator's main with that jar and a work
 * directory, and compares the written proto with the committed file text for text.
 */
package com.fenvetra.ee.generator;

import static org.junit.Assert.assertEquals;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * The committed DTOProtocolBuffers.proto is what ProtocolBufferGenerator writes for the built classes.
 */
public class ProtocolBufferGeneratorTest
{
    /**
     * Relative path of the proto, resolved both under the source tree and under the generator's
     * output directory.
     */
    private static final String PROTO = "com/fenvetra/ee/dto/pb/DTOProtocolBuffers.proto";

    @Test
    public void generatorOutputEqualsCommittedProto() throws Exception
    {
        // The directory (or archive) that ProtocolBufferGenerator was loaded from, walked below
        // for class files.
        Path classes = Paths.get(ProtocolBufferGenerator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path work = Files.createTempDirectory("pbgen");
        Path jar = work.resolve("classes.jar");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes))
        {
            files = walk.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList());
        }
        // name order, so the generator visits the classes (and writes their messages) in a fixed order
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile())))
        {
            for (Path file : files)
            {
                // Jar entry names need '/' separators, but relativize gives '\' on Windows.
                out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace('\\', '/')));
                out.write(Files.readAllBytes(file));
                out.closeEntry();
            }
        }

        PrintStream stdout = System.out;
        // The generator's console output goes to generator.log in the work directory instead of
        // the test output.
        System.setOut(new PrintStream(new FileOutputStream(work.resolve("generator.log").toFile())));
        try
        {
            ProtocolBufferGenerator.main(new String[] {jar.toString(), work.toString()});
        }
        finally
        {
            // Closes the log stream before restoring the real stdout, so the file is flushed and
            // released.
            System.out.close();
            System.setOut(stdout);
        }

        // Resolved against the working directory; the parent-directory fallback covers tests run
        // one level below the project root.
        Path committed = Paths.get("src/main/proto", PROTO);
        if (!Files.exists(committed))
        {
            committed = Paths.get("../src/main/proto", PROTO);
        }
        // Both files are decoded as UTF-8 and compared whole, so any difference in order or
        // whitespace fails the test.
        assertEquals(new String(Files.readAllBytes(committed), "UTF-8"),
                new String(Files.readAllBytes(work.resolve(PROTO)), "UTF-8"));
    }
}

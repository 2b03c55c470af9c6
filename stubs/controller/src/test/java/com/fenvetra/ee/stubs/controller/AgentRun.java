package com.fenvetra.ee.stubs.controller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * One start of the Machine Agent, as users start it, against a Controller stand-in started in this JVM: a copy of
 * the install directory (agent/target/machineagent) in a temp dir, its controller-info.xml pointing at the
 * stand-in on a free 127.0.0.1 port, the agent in its own JVM.
 */
class AgentRun implements AutoCloseable
{
    final Path dir;
    final ControllerStandIn standIn;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Process agent;

    /** @param controllerInfo the elements of controller-info.xml; %d stands for the stand-in's port */
    AgentRun(String controllerInfo) throws Exception
    {
        dir = Files.createTempDirectory("machineagent");
        Path install = Paths.get(System.getProperty("agent.install.dir", "../../agent/target/machineagent"));
        try (Stream<Path> files = Files.walk(install))
        {
            for (Path file : (Iterable<Path>) files::iterator)
            {
                if (!install.relativize(file).startsWith("logs")) // left by an earlier start there
                {
                    Files.copy(file, dir.resolve(install.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        standIn = new ControllerStandIn(0, new PrintStream(printed, true));
        standIn.start();
        Files.writeString(dir.resolve("conf/controller-info.xml"),
                "<controller-info>\n" + String.format(controllerInfo, standIn.getPort()) + "\n</controller-info>\n");
    }

    AgentRun() throws Exception
    {
        this("<controller-host>127.0.0.1</controller-host><controller-port>%d</controller-port>"
                + "<orchestration-enabled>true</orchestration-enabled>");
    }

    /** @param options more JVM options for the agent, such as -Dname=value */
    Process start(String... options) throws IOException
    {
        List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=/usr/lib/jni"));
        command.addAll(Arrays.asList(options));
        command.addAll(Arrays.asList("-jar", "machineagent.jar"));
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.environment().keySet().removeIf(name -> name.startsWith("APPDYNAMICS_"));
        agent = builder.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("agent.out").toFile()).start();
        return agent;
    }

    String printed()
    {
        return printed.toString();
    }

    String agentLog()
    {
        try
        {
            return Files.readString(dir.resolve("logs/machine-agent.log"));
        }
        catch (IOException e)
        {
            return "";
        }
    }

    /** Waits at most the given seconds until the text shows up in what the source returns. */
    static boolean waitFor(Supplier<String> source, String text, int seconds) throws InterruptedException
    {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!source.get().contains(text))
        {
            if (System.currentTimeMillis() > end)
            {
                return false;
            }
            Thread.sleep(200);
        }
        return true;
    }

    /** Waits at most the given seconds until the stand-in has printed the text; fails with what it printed if not. */
    void awaitPrinted(String text, int seconds) throws InterruptedException
    {
        if (!waitFor(this::printed, text, seconds))
        {
            throw new AssertionError("Not printed within " + seconds + " s: [" + text + "]\n" + printed());
        }
    }

    /** Stops the agent with SIGTERM, as a user or the OS would, and waits for it to exit. */
    int stopAgent() throws InterruptedException
    {
        agent.destroy();
        if (!agent.waitFor(30, TimeUnit.SECONDS))
        {
            agent.destroyForcibly().waitFor();
        }
        return agent.exitValue();
    }

    public void close() throws Exception
    {
        if (agent != null && agent.isAlive())
        {
            stopAgent();
        }
        standIn.stop();
        try (Stream<Path> files = Files.walk(dir))
        {
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
    }
}

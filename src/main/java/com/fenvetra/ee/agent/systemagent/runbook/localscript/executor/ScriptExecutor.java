/*
 * Runs a script as an external process with an optional working directory, environment and
 * arguments, waits for it under a timeout, and drains its output on background threads. execute
 * builds the command, starts the process, stamps the start time and submits either one
 * ProcessOutputCallback for merged output or two for stdout and stderr. It then waits for exit on
 * a single-thread executor. blockUntilScriptCompletes joins the callbacks and the exit latch. A
 * failure or timeout destroys the process, cancels the callbacks and records the throwable; both
 * executors are shut down when execute ends.
 */
package com.fenvetra.ee.agent.systemagent.runbook.localscript.executor;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

public class ScriptExecutor implements ScriptExecutorConstants
{
    private static final Logger logger = Logger.getLogger(ScriptExecutor.class.getSimpleName());

    protected Map<String,String> environment;

    protected String scriptPath;
    protected String workingDirectory;
    protected String[] scriptArgs;

    protected boolean logToFile;
    protected boolean logToConsole;
    protected boolean shouldUseWorkingDirectoryAsQualifier;
    protected boolean mergeStdErr;

    protected int timeout = DEFAULT_TIMEOUT_IN_SECONDS;
    protected TimeUnit timeoutUnit = TimeUnit.SECONDS;

    private ProcessBuilder pb;
    private Process p;
	/**
	 * Futures in submit order: one for merged output, or stdout then stderr.
	 */
	private List<Future<StringBuilder>> outputCallbackFutures = new ArrayList<Future<StringBuilder>>();
    private ExecutorService callbackPool;
    /**
     * Runs only the waitFor task, so the wait can be bounded through a Future.
     */
    private ExecutorService processExecutor = Executors.newSingleThreadExecutor();
    private int exitCode;
    /**
     * Set only in merged mode, by blockUntilScriptCompletes; it stays null otherwise.
     */
    private StringBuilder firstNLines;
    private List<String> outputFilePaths;
    /**
     * Counted down once waitFor returns; blockUntilScriptCompletes awaits it.
     */
    private CountDownLatch latch;
    /**
     * Output file names format this time, so it must be set before the callbacks are submitted.
     */
    private Date start;
    private boolean errorOccurredDuringExecution;
    private Throwable throwable;

    private ScriptExecutor()
    {
        // Two threads match the two streams in unmerged mode, so stdout and stderr are drained at
        // the same time and neither pipe fills while the other is being read.
        callbackPool = Executors.newFixedThreadPool(MAX_NUM_CALLBACK_THREADS, new ThreadFactory()
        {
            public Thread newThread(Runnable runnable)
            {
                Thread thread = new Thread(runnable);
                thread.setName(PROCESS_CALLBACK_THREAD_NAME);
                return thread;
            }
        });
        latch = new CountDownLatch(1);
        outputFilePaths = new ArrayList<String>();
    }

    /**
     * With no arguments, varargs yields an empty array rather than null, which the loop in
     * createProcessBuilder depends on.
     */
    public ScriptExecutor(String... scriptArgs)
    {
        this();
        this.scriptArgs = scriptArgs;
    }

    public void setWorkingDirectory(String workingDirectory)
    {
        this.workingDirectory = workingDirectory;
    }
    
    public String getScriptPath() 
    {
		return scriptPath;
	}

    public void setScriptPath(String scriptPath)
    {
        this.scriptPath = scriptPath;
    }

    public void setScriptArgs(String[] scriptArgs)
    {
        this.scriptArgs = scriptArgs;
    }

    public void setMergeStdErr(boolean mergeStdErr)
    {
        this.mergeStdErr = mergeStdErr;
    }

    public void setLogToFile(boolean logToFile)
    {
        this.logToFile = logToFile;
    }

    public void setLogToConsole(boolean logToConsole)
    {
        this.logToConsole = logToConsole;
    }

    public void setShouldUseWorkingDirectoryAsQualifier(boolean shouldUseWorkingDirectoryAsQualifier)
    {
        this.shouldUseWorkingDirectoryAsQualifier = shouldUseWorkingDirectoryAsQualifier;
    }

	public boolean hasErrorOccurredDuringExecution()
    {
        return errorOccurredDuringExecution;
    }

    public int getExitCode()
    {
        return exitCode;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public void setTimeoutUnit(TimeUnit timeoutUnit)
    {
        this.timeoutUnit = timeoutUnit;
    }

    public Throwable getThrowable()
    {
        return throwable;
    }

    public void setEnvironment(Map<String, String> environment)
    {
        this.environment = environment;
    }

    public StringBuilder getFirstNLines()
    {
        return firstNLines;
    }

    public List<String> getOutputFilePaths()
    {
        return outputFilePaths;
    }

    /**
     * createProcessBuilder runs outside the try, so its exceptions reach the caller and are not
     * recorded in throwable. The exit code stays 0 unless waitFor returns in time.
     */
    public void execute()
    {
        createProcessBuilder();
        p = null;
        try
        {
            logger.info("Executing: " + pb.command());
            if (workingDirectory != null)
            {
                logger.info("Using working directory: " + workingDirectory);
            }
            else
            {
                logger.info("Using working directory: " + System.getProperty("user.dir"));
            }
            if (mergeStdErr)
            {
                // stderr is joined to getInputStream, so one callback reads both streams.
                pb.redirectErrorStream(true);
            }
            p = pb.start();
            start = new Date();
            submitProcessOutputCallbacks();
            // If waitFor does not finish within the timeout, get throws TimeoutException and the
            // catch destroys the process.
            exitCode = timedCall(new Callable<Integer>()
            {
                public Integer call() throws Exception
                {
                    int result = p.waitFor();
                    latch.countDown();
                    return result;
                }
            }, timeout, timeoutUnit);
        }
        catch(java.util.concurrent.TimeoutException e)
        {
            haltScriptExecution();
            errorOccurredDuringExecution = true;
            throwable = e;
            logger.error("Error occurred while running: " + Arrays.toString(scriptArgs), e);
        }
        catch (Throwable e)
        {
            haltScriptExecution();
            errorOccurredDuringExecution = true;
            throwable = e;
            logger.error("Error occurred while running: " + Arrays.toString(scriptArgs), e);
        }
        finally
        {
            // shutdown lets a running task finish but rejects new tasks, so these executors cannot
            // serve a second execute.
            processExecutor.shutdown();
            callbackPool.shutdown();
        }
    }

    /**
     * The timeout bounds only the wait in get; the FutureTask itself is not cancelled here.
     */
    private <T> T timedCall(Callable<T> callable, long timeout, TimeUnit timeUnit)
        throws InterruptedException, ExecutionException, java.util.concurrent.TimeoutException
    {
        FutureTask<T> task = new FutureTask<T>(callable);
        processExecutor.execute(task);
        return task.get(timeout, timeUnit);
    }

    public void blockUntilScriptCompletes()
    {
        // After a failed execute the latch never reaches zero, so the method returns early instead
        // of awaiting it.
        if (errorOccurredDuringExecution)
        {
            return;
        }
        try
        {
            if (mergeStdErr)
            {
                if (!outputCallbackFutures.isEmpty())
                {
                    // In merged mode the list holds a single future, so the last one is that one
                    // and supplies the captured prefix.
                    Future<StringBuilder> future = outputCallbackFutures.get(outputCallbackFutures.size() - 1);
                    firstNLines = future.get();
                }
            }
            else
            {
                for (Future<StringBuilder> outputCallbackFuture : outputCallbackFutures)
                {
                    // In unmerged mode only completion matters; the empty prefixes are discarded.
                    outputCallbackFuture.get();
                }
            }
            latch.await();
        }
        catch (ExecutionException e)
        {
            logger.error("Error occurred while processing script output.", e.getCause());
        }
        catch(InterruptedException e)
        {
            logger.warn("Encountered an error while waiting for script completion.", e);
        }
    }

    /**
     * The command is the script target followed by scriptArgs in order. Example: with the
     * qualifier on, workingDirectory "/opt/rb", scriptPath "fix.sh" and args ["-v"], the command
     * is ["/opt/rb/fix.sh", "-v"] where the separator is "/".
     */
    protected void createProcessBuilder()
    {
        List<String> scriptArgs = new ArrayList<String>();
        String scriptTarget;
        if (shouldUseWorkingDirectoryAsQualifier)
        {
            scriptTarget = workingDirectory + FILE_SEP + scriptPath;
        }
        else
        {
            scriptTarget = scriptPath;
        }
        scriptArgs.add(scriptTarget);
        for(String arg : this.scriptArgs)
        {
            scriptArgs.add(arg);
        }
        pb = new ProcessBuilder(scriptArgs);
        if (workingDirectory != null)
        {
            File file = new File(workingDirectory);
            // A missing directory is only logged; pb.start then throws, and execute records that
            // failure.
            if (!file.exists())
            {
                logger.error(System.getProperty("user.dir"));
                logger.error("Working directory: " + workingDirectory + " DNE");
            }
            pb.directory(file);
        }
        if (environment != null)
        {
            // Entries add to, or replace, the environment inherited from the current process.
            pb.environment().putAll(environment);
        }
    }

    /**
     * Destroys the process, then cancels each callback with interruption and shuts the pool down
     * at once. Tolerates a process that never started.
     */
    public void haltScriptExecution()
    {
        if (p != null)
        {
        	p.destroy();
        }
        pb = null;
        for(Future<?> future : outputCallbackFutures)
		{
			try
			{
				future.cancel(true);
			}
			catch(Throwable t)
			{
				logger.error("Error occurred while scheduling output callbacks", t);
			}
		}
        callbackPool.shutdownNow();
    }

	private void submitProcessOutputCallbacks()
    {
        if (mergeStdErr)
        {
            String fileName = getMergedOutputFileName();
            if (fileName != null) outputFilePaths.add(fileName);
            outputCallbackFutures.add(callbackPool.submit(new ProcessOutputCallback(p.getInputStream(),
					DEFAULT_MERGED_OUTPUT_FIRST_N_LINES, ProcessOutputCallback.MAX_HEADER_BYTES_TO_CAPTURE_IN_BYTES,
                    logToConsole, logToFile, fileName)));
        }
        else
        {
            boolean isStdErr = true;
            // isStdErr is true, so !isStdErr selects STDOUT naming for the input stream.
            String fileName = getUnMergedOutputFileName(!isStdErr);
            // When logToFile is off the name is null and is still added, so unmerged mode always
            // adds two entries; merged mode adds its name only when it is non-null.
            outputFilePaths.add(fileName);
			outputCallbackFutures.add(callbackPool.submit(new ProcessOutputCallback(p.getInputStream(), logToConsole,
                    logToFile, fileName)));

            boolean isErrorStream = true;
            String errorFileName = getUnMergedOutputFileName(isErrorStream);
            outputFilePaths.add(errorFileName);
            outputCallbackFutures.add(callbackPool.submit(new ProcessOutputCallback(p.getErrorStream(), logToConsole,
                    logToFile, errorFileName)));
        }
    }

	/**
	 * Example: scriptPath "fix.sh", stdout, workingDirectory "/opt/rb" gives
	 * "/opt/rb/fix.sh_STDOUT_<timestamp>.log".
	 */
	private String getUnMergedOutputFileName(boolean stderr)
    {
        if (!logToFile)
        {
            return null;
        }
        String streamQualifier = stderr ? STDERR : STDOUT;
        String fileName = String.format(UNMERGED_OUTPUT_FILENAME_FORMAT, scriptPath, streamQualifier, getTimeStampSuffix());
        if (workingDirectory != null)
        {
            return workingDirectory + FILE_SEP + fileName;
        }
        return fileName;
    }

	private String getMergedOutputFileName()
    {
        if (!logToFile)
        {
            return null;
        }
        String fileName = String.format(MERGED_OUTPUT_FILENAME_FORMAT, scriptPath, getTimeStampSuffix());
        if (workingDirectory != null)
        {
            return workingDirectory + FILE_SEP + fileName;
        }
        return fileName;
    }

    private String getTimeStampSuffix()
    {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        DateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_FORMAT);
        return dateFormat.format(start);
    }
}

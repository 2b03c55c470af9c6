/*
 * Declares the tag and attribute names of a task definition as interface constants, which Java
 * makes public, static and final. A class that implements the interface can use them without
 * qualifying them.
 */
package com.fenvetra.ee.task;

public interface TaskTagNames {

    /**
     * NAME and TASK_ARGUMENT_NAME_ATTR share the value name, so code that looks up the string
     * alone cannot tell which constant was meant.
     */
    String TASK = "task";
    String NAME = "name";
    String DISPLAY_NAME = "display-name";
    String DESCRIPTION = "description";
    String ENABLED = "enabled";
    String ENABLE_OVERRIDE = "enable-override";

    String TYPE = "type";

    String TASK_ARGUMENTS = "task-arguments";
    String ARGUMENT = "argument";
    String ARGUMENTS_PATTERN = "arguments-pattern";

    String EXECUTABLE_COMMAND = "executable-command";
    String EXECUTABLE_TASK = "executable-task";
    String FILE = "file";
    String COMMAND = "command";
    String OS_TYPE = "os-type";
    String OS_VERSION_PATTERN = "os-version-pattern";
    String WORKING_DIR = "working-dir";
    String WAIT_FOR_PROCESS_EXIT = "wait-for-process-exit";
    String EXECUTION_TIMEOUT_IN_SECONDS = "execution-timeout-in-secs";
    String IS_SYSTEM_COMMAND = "is-system-command";
    String EXECUTABLE_WORKING_DIR = "executable-working-dir";

    String JAVA_TASK = "java-task";
    String IMPL_CLASS = "impl-class";
    String FACTORY_METHOD = "factory-method";
    String INVOKE_METHOD = "invoke-method";
    String CLASS_PATH = "classpath";
    String PROPERTIES = "properties";
    String LOAD_JARS_IN_CLASS_PATH_DIRS = "load-jars-in-classpath-dirs";

    String VERIFIER = "verifier";
    String VERIFIER_ENABLED = "verifier-enabled";
    String SOURCE = "source";
    /**
     * These two values equal VerifierData.LOG_MESSAGE_VERIFIER_TYPE and CUSTOM_VERIFIER_TYPE, and
     * nothing ties them together, so changing one side alone makes them differ.
     */
    String LOG_MESSAGE_VERIFIER = "log-message-verifier";
    String CUSTOM_VERIFIER = "custom-verifier";
    String FILE_PATH = "filepath";
    /**
     * Input must match the value, not the constant name: this one is timeout-in-secs, and
     * EXECUTION_TIMEOUT_IN_SECONDS is execution-timeout-in-secs.
     */
    String VERIFIER_TIME_OUT_IN_SECONDS = "timeout-in-secs";
    String SUCCESS_EXPRESSION = "success-expression";
    String FAILURE_EXPRESSION = "failure-expression";

    String OUTPUT_CAPTURE_ENABLED = "output-capture-enabled";
    String OUTPUT_CAPTURE_TIME_OUT_IN_SECONDS = "output-capture-timeperiod-in-secs";

    String TASK_ARGUMENT_NAME_ATTR = "name";
    String TASK_ARGUMENT_DEFAULT_VALUE_ATTR = "default-value";
    String TASK_ARGUMENT_IS_REQUIRED_ATTR = "is-required";
    String PROPERTY = "property";

    String CUSTOM_TASK_HANDLER_TAG = "custom-task-handler";
}

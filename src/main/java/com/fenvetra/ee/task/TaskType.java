/*
 * Lists the two task kinds, a Java task or an executable.
 */
package com.fenvetra.ee.task;

public enum TaskType {
    JAVA,
    EXECUTABLE
}

/*
 * Reads a throwable's stack trace through reflective handles to private Throwable members, looked
 * up once in the static initializer, and falls back to the public getStackTrace() whenever those
 * handles are missing or a reflective call fails. The other methods are thin pass-throughs for
 * printing, messages and toString text.
 */
package com.fenvetra.ee.util.exceptionop;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utility methods to perform exception related operations.
 *
 * 
 */
public class ExceptionOperations {

    private ExceptionOperations()
    {}
    /**
     * This is only ever false here, so the debug printing below stays off.
     */
    private static boolean debug = false;
    private static Method getOurStackTrace;
    private static Method getStackTraceElement;
    private static Method getStackTraceDepth;
    private static java.lang.reflect.Field stackTraceField;

    static {
        // If any lookup or setAccessible call throws, the handles not yet assigned stay null, and
        // the all-four null check in getStackTraceOptimized then sends every call to
        // t.getStackTrace().
        try {
            getOurStackTrace = Throwable.class.getDeclaredMethod("getOurStackTrace");
            getOurStackTrace.setAccessible(true);
            getStackTraceElement = Throwable.class.getDeclaredMethod("getStackTraceElement", int.class);
            getStackTraceElement.setAccessible(true);
            getStackTraceDepth = Throwable.class.getDeclaredMethod("getStackTraceDepth");
            getStackTraceDepth.setAccessible(true);

            stackTraceField = Throwable.class.getDeclaredField("stackTrace");
            stackTraceField.setAccessible(true);
        } catch (Throwable t) {
            if (debug) {
                t.printStackTrace(System.out);
            }
        }
    }

    public static void printStackTrace(Throwable e) {
        e.printStackTrace(System.out);
    }

    public static void printStackTrace(Throwable t, PrintWriter writer) {
        t.printStackTrace(writer);
    }

    /**
     * Returns the message, which may be null; if getMessage() throws, the class name is returned
     * instead, and for a null t the resulting NullPointerException is caught so the result is an
     * empty string.
     */
    public static String getMessage(Throwable t) {
        try {
            return t.getMessage();
        }
        catch(Throwable e)
        {
            if(t != null)
            {
                return t.getClass().getName();
            }
            else
            {
                return "";
            }
        }
    }

    public static StackTraceElement[] getStackTrace(Throwable t) {
        return getStackTraceOptimized(t,Integer.MAX_VALUE);
    }

    public static StackTraceElement[] getStackTraceOptimized(Throwable t, int stackDepth) {
        if (getOurStackTrace == null || getStackTraceDepth == null || getStackTraceElement == null || stackTraceField == null) {
            //getOurStackTrace or getStackTraceDepth or getStackTraceElement could not find their functions apparently.
            return t.getStackTrace();
        }
        try {
            // Reads the private field directly, so the array returned is the throwable's own array
            // rather than the copy getStackTrace() hands out; callers must not modify it.
            StackTraceElement[] stackTraceElements = (StackTraceElement[]) stackTraceField.get(t);
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                return stackTraceElements;
            } else {
                return (StackTraceElement[])getOurStackTrace.invoke(t);
            }
        } catch (Throwable t1) {
            if (debug) {
                t.printStackTrace(System.out);
            }
            //This is precautionary step if getOurStackTrace fails. Setting it to null, so we don't try this approach again.
            getOurStackTrace = null;
            return t.getStackTrace();
        }
    }
    

    public static void appendJavaToString(StringBuilder sb, Throwable cause) {
        sb.append(cause.toString());
    }

}

/*
 * Checked exception that wraps the cause of an XML write failure.
 */
package com.fenvetra.ee.util.xml;

public class XMLWriteException extends Exception
{
    private static final long serialVersionUID = 1L;

    public XMLWriteException(Throwable cause)
    {
        super(cause);
    }
}

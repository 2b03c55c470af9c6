/*
 * Checked exception that wraps the cause of an XML parse failure.
 */
package com.fenvetra.ee.util.xml;

public class XMLParseException extends Exception
{
    private static final long serialVersionUID = 1L;

    public XMLParseException(Throwable cause)
    {
        super(cause);
    }
}

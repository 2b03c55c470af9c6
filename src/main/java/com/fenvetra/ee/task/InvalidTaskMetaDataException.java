package com.fenvetra.ee.task;

/**
 * Exception to indicate that the TaskMetaData is invalid
 */
public class InvalidTaskMetaDataException extends Exception
{
    /**
     * @see java.lang.Exception#Exception()
     */
    public InvalidTaskMetaDataException()
    {
        super();
    }

    /**
     * @param message
     * @see java.lang.Exception#Exception(String)
     */
    public InvalidTaskMetaDataException(String message)
    {
        // Used for structural problems, such as a required child element that is missing.
        super(message);
    }

    /**
     * @param message
     * @param cause
     * @see java.lang.Exception#Exception(String, Throwable)
     */
    public InvalidTaskMetaDataException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * @param cause
     * @see java.lang.Exception#Exception(Throwable)
     */
    public InvalidTaskMetaDataException(Throwable cause)
    {
        // TaskReader wraps IOException, SAXException and ParserConfigurationException through this
        // constructor, so the cause keeps the parser error.
        super(cause);
    }

}

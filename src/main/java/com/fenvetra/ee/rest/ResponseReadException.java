/*
 * A checked exception that RESTResponse throws when a response body cannot be parsed. Its
 * constructors pass the message and cause on to Exception.
 */
package com.fenvetra.ee.rest;

public class ResponseReadException extends Exception {
    private static final long serialVersionUID = 1L;

    public ResponseReadException(String s) {
        super(s);
    }

    public ResponseReadException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ResponseReadException(Throwable throwable) {
        super(throwable);
    }
}

/*
 * A checked exception for failures while reading a request. Each constructor passes its message
 * and cause on to Exception.
 */
package com.fenvetra.ee.rest;

public class RequestReadException extends Exception {
    public RequestReadException() {
        super();
    }

    public RequestReadException(String s) {
        super(s);
    }

    public RequestReadException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public RequestReadException(Throwable throwable) {
        super(throwable);
    }
}

/*
 * Lists the four HTTP methods a request can name as its operation.
 */
package com.fenvetra.ee.util.httpclient;

public enum HttpOperation
{
    DELETE, GET, POST, PUT
}

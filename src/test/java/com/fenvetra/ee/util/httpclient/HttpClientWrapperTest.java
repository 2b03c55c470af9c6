/*
 * Starts one local HTTP server for the whole class, whose /echo handler replies with the request's
 * query string, a bar, then the request body. Requests go through the shared client wrapper: one
 * test checks where a POST's body and parameters arrive, the other lets a separate wrapper be
 * garbage collected and then checks the shared instance still completes a request.
 */
package com.fenvetra.ee.util.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenvetra.ee.util.JavaLogging.JavaLogger;
import com.fenvetra.ee.util.logging.ILogger;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests through the shared http client against a small server that echoes the query and the body it got.
 */
public class HttpClientWrapperTest {

    private static final ILogger LOG = new JavaLogger(Logger.getLogger("httpclient-test"));
    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is why the URL is built from the bound
        // address below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // With no query string getQuery returns null, so the reply would start with "null|".
            byte[] reply = (exchange.getRequestURI().getQuery() + "|" + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void aPostSendsItsBodyAndItsParameters() {
        HttpExecutionRequest request = new HttpExecutionRequest(url, "<request/>", HttpOperation.POST);
        request.setPostParameters(Collections.singletonMap("machine", "m1"));

        HttpExecutionResponse response = HttpClientWrapper.getInstance().executeHttpOperation(request, LOG);

        // The parameter arrives in the query string and the XML in the body, joined by the
        // handler's bar.
        assertEquals("machine=m1|<request/>", response.getResponseBody());
        assertEquals("<request/>".length(), response.getRequestContentLegth());
    }

    @Test(timeout = 60000)
    public void aCollectedWrapperLeavesTheSharedClientOpen() {
        // Only the weak reference holds the new wrapper, so the loop ends once the collector
        // reclaims it, the 60 second timeout bounding the wait; runFinalization then lets any
        // pending finalizer run first.
        WeakReference<HttpClientWrapper> wrapper = new WeakReference<HttpClientWrapper>(new HttpClientWrapper());
        while (wrapper.get() != null) {
            System.gc();
        }
        System.runFinalization();

        HttpExecutionResponse response = HttpClientWrapper.getInstance().executeHttpOperation(
                new HttpExecutionRequest(url, "<request/>", HttpOperation.POST), LOG);

        assertFalse(response.isExceptionHappened());
        assertEquals(200, response.getStatusCode());
    }
}

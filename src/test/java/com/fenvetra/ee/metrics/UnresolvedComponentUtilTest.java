/*
 * Checks that UnresolvedComponentUtil builds and parses its marker strings for unresolved backend
 * call ids and for host and port pairs.
 */
package com.fenvetra.ee.metrics;

import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UnresolvedComponentUtilTest {

    @Test
    public void backendCallIdAndHostPortRoundTrip() {
        String link = UnresolvedComponentUtil.generateBackendCallInfo("2");
        // The id is wrapped as "{[UNRESOLVED][<id>]}", and parseBackendCallID returns the id from
        // inside that wrapper.
        assertEquals("{[UNRESOLVED][2]}", link);
        assertEquals("2", UnresolvedComponentUtil.parseBackendCallID(link));
        // UnresolvedBackendCallInfo.toUnresolvedString gives a string that the same parser reads,
        // so 17 comes back as "17".
        assertEquals("17", UnresolvedComponentUtil.parseBackendCallID(new UnresolvedBackendCallInfo(17).toUnresolvedString()));

        String host = UnresolvedComponentUtil.convertHostInformation("203.0.113.45", "8080");
        assertEquals("203.0.113.45", UnresolvedComponentUtil.parseHost(host, null));
        assertEquals("8080", UnresolvedComponentUtil.parsePort(host, null));
        // A string not in the converted form parses to a null host.
        assertNull(UnresolvedComponentUtil.parseHost("no-brackets", null));
    }
}

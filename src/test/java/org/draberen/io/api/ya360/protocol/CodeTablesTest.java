/*
 * Tests the three code tables: lookup of names with an UNKNOWN(n) form for unlisted codes, and
 * which codes count as retriable or as a successful push.
 */
package org.draberen.io.api.ya360.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CodeTablesTest
{
    @Test
    void appErrorCodes()
    {
	assertEquals("OVERLOAD", AppErrorCodes.name(5));
	// An unlisted code still gets a name instead of null, with the number kept inside the
	// brackets.
	assertEquals("UNKNOWN(9)", AppErrorCodes.name(9));
	assertTrue(AppErrorCodes.retriable(AppErrorCodes.OVERLOAD));
	// INTERNAL_ERROR is not retriable, while OVERLOAD is.
	assertFalse(AppErrorCodes.retriable(AppErrorCodes.INTERNAL_ERROR));
    }

    @Test
    void transportErrorCodes()
    {
	assertEquals("INTERNAL_ERROR", TransportErrorCodes.name(3));
	assertEquals("UNKNOWN(9)", TransportErrorCodes.name(9));
	assertTrue(TransportErrorCodes.retriable(TransportErrorCodes.SERVICE_UNAVAILABLE));
	assertTrue(TransportErrorCodes.retriable(TransportErrorCodes.TOO_MANY_REQUESTS));
	assertFalse(TransportErrorCodes.retriable(TransportErrorCodes.BACKEND_CALL_ERROR));
    }

    @Test
    void pushStatusCodes()
    {
	assertEquals("PUSH_UNAUTHORIZED", PushStatusCodes.name(25));
	assertEquals("UNKNOWN(26)", PushStatusCodes.name(26));
	assertTrue(PushStatusCodes.success(PushStatusCodes.FULLY_COMMITTED));
	// DUPLICATE counts as success, so a resent push is not treated as a failure.
	// UNIPROXY_COMMITTED does not count as success.
	assertTrue(PushStatusCodes.success(PushStatusCodes.DUPLICATE));
	assertFalse(PushStatusCodes.success(PushStatusCodes.UNIPROXY_COMMITTED));
	assertTrue(PushStatusCodes.duplicate(PushStatusCodes.DUPLICATE));
	assertFalse(PushStatusCodes.duplicate(PushStatusCodes.FULLY_COMMITTED));
    }
}

/*
 * Tests conversion between microsecond timestamps and ISO-8601 UTC strings with millisecond
 * precision, and the exceptions raised on bad input.
 */
package org.draberen.io.api.ya360.internal.timestamps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.draberen.io.api.ya360.Ya360ProtocolException;
import org.junit.jupiter.api.Test;

class TimestampsTest
{
    @Test
    void convertsMicrosToIsoCutToMillis()
    {
	// 1765958400123456 µs becomes 1765958400123 ms; the trailing 456 µs are cut off.
	assertEquals("2025-12-17T08:00:00.123Z", Timestamps.microsToIso("1765958400123456"));
	// -1 µs becomes .999 of the previous second, so negatives round down toward earlier time
	// instead of toward zero.
	assertEquals("1969-12-31T23:59:59.999Z", Timestamps.microsToIso(-1L));
	assertNull(Timestamps.microsToIso((String) null));
	assertEquals(1765958400123L, Timestamps.isoToMillis("2025-12-17T08:00:00.123Z"));
    }

    @Test
    void rejectsInvalidInput()
    {
	// Non-digit text and null, or a date without a time, raise Ya360ProtocolException rather than
	// returning null.
	assertThrows(Ya360ProtocolException.class, () -> Timestamps.microsToIso("12a"));
	assertThrows(Ya360ProtocolException.class, () -> Timestamps.isoToMillis(null));
	assertThrows(Ya360ProtocolException.class, () -> Timestamps.isoToMillis("2025-12-17"));
    }
}

/*
 * Converts epoch-microsecond timestamps to ISO-8601 instant strings and ISO strings to epoch
 * milliseconds, turning parse failures into Ya360ProtocolException.
 */
package org.draberen.io.api.ya360.internal.timestamps;

import java.time.Instant;
import java.time.format.DateTimeParseException;

import org.draberen.io.api.ya360.Ya360ProtocolException;

public final class Timestamps
{
    private Timestamps()
    {
    }

    public static String microsToIso(String micros)
    {
	if (micros == null)
	    return null;
	try {
	    // Non-numeric text, an empty string or a value outside long range raises
	    // NumberFormatException, which is rethrown as a protocol exception.
	    return microsToIso(Long.parseLong(micros));
	}
	catch(NumberFormatException e) {
	    throw new Ya360ProtocolException("Invalid microsecond timestamp: " + micros, e);
	}
    }

    // The result is truncated to millisecond precision
    public static String microsToIso(long micros)
    {
	// floorDiv and floorMod keep the remainder non-negative before the epoch; 1700000000123456
	// gives 1700000000 seconds and remainder 123456, of which 123 milliseconds survive as
	// 123000000 nanoseconds.
	final long seconds = Math.floorDiv(micros, 1_000_000L);
	final long microsRemainder = Math.floorMod(micros, 1_000_000L);
	final long millis = microsRemainder / 1_000L;
	return Instant.ofEpochSecond(seconds, millis * 1_000_000L).toString();
    }

    public static long isoToMillis(String iso)
    {
	if (iso == null)
	    throw new Ya360ProtocolException("ISO timestamp is null");
	try {
	    // A null or unparseable string always ends in a protocol exception, never a null result.
	    return Instant.parse(iso).toEpochMilli();
	}
	catch(DateTimeParseException e) {
	    throw new Ya360ProtocolException("Invalid ISO timestamp: " + iso, e);
	}
    }
}

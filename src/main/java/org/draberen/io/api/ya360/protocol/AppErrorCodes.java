/*
 * Numeric application error codes with a retry test and a code-to-name lookup.
 */
package org.draberen.io.api.ya360.protocol;

public final class AppErrorCodes
{
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 1;
    public static final int ACCESS_DENIED = 2;
    public static final int MISCONFIGURATION = 3;
    public static final int ENTITY_NOT_FOUND = 4;
    public static final int OVERLOAD = 5;
    public static final int UNAUTHORIZED = 6;

    private AppErrorCodes()
    {
    }

    public static boolean retriable(int code)
    {
		// Only OVERLOAD counts as retriable; every other code, including unknown ones, returns
		// false.
		return code == OVERLOAD;
    }

    public static String name(int code)
    {
	return switch(code) {
	case SUCCESS -> "SUCCESS";
	case INTERNAL_ERROR -> "INTERNAL_ERROR";
	case ACCESS_DENIED -> "ACCESS_DENIED";
	case MISCONFIGURATION -> "MISCONFIGURATION";
	case ENTITY_NOT_FOUND -> "ENTITY_NOT_FOUND";
	case OVERLOAD -> "OVERLOAD";
	case UNAUTHORIZED -> "UNAUTHORIZED";
	// Codes outside 0 to 6 still get a readable label, for example 9 gives UNKNOWN(9), so this
	// lookup never throws.
	default -> "UNKNOWN(" + code + ")";
	};
    }
}

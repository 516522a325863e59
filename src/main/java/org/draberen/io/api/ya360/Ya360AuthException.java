/*
 * Unchecked "auth"-layer error with no numeric code, the code name "AUTH", and never retriable.
 */
package org.draberen.io.api.ya360;

public final class Ya360AuthException extends Ya360Exception
{
	public Ya360AuthException(String message)
	{
		super("auth", null, "AUTH", false, message);
	}

	public Ya360AuthException(String message, Throwable cause)
	{
		super("auth", null, "AUTH", false, message, cause);
	}
}

/*
 * Unchecked "transport"-layer error carrying the caller's numeric code, code name and retriable
 * flag, with an optional cause.
 */
package org.draberen.io.api.ya360;

public final class Ya360TransportException extends Ya360Exception
{
	public Ya360TransportException(Integer code, String codeName, boolean retriable, String message)
	{
		super("transport", code, codeName, retriable, message);
	}

	public Ya360TransportException(Integer code, String codeName, boolean retriable, String message, Throwable cause)
	{
		super("transport", code, codeName, retriable, message, cause);
	}
}

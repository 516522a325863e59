/*
 * Unchecked "protocol"-layer error with no code or code name, never retriable, with an optional
 * cause.
 */
package org.draberen.io.api.ya360;

public final class Ya360ProtocolException extends Ya360Exception
{
	public Ya360ProtocolException(String message)
	{
		super("protocol", null, null, false, message);
	}

	public Ya360ProtocolException(String message, Throwable cause)
	{
		super("protocol", null, null, false, message, cause);
	}
}

/*
 * Checked error for a missing, malformed or incomplete configuration, optionally wrapping the
 * underlying cause.
 */
package org.draberen.io.api.ya360;

public final class Ya360ConfigException extends Exception
{
	public Ya360ConfigException(String message)
	{
		super(message);
	}

	public Ya360ConfigException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

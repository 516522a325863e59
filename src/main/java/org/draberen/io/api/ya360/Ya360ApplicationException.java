/*
 * Unchecked error tagged with the layer "application", carrying the caller's numeric code, code
 * name and retriable flag, with an optional cause.
 */
package org.draberen.io.api.ya360;

public final class Ya360ApplicationException extends Ya360Exception
{
	public Ya360ApplicationException(Integer code, String codeName, boolean retriable, String message)
	{
		super("application", code, codeName, retriable, message);
	}

	public Ya360ApplicationException(Integer code, String codeName, boolean retriable, String message, Throwable cause)
	{
		super("application", code, codeName, retriable, message, cause);
	}
}

/*
 * Unchecked, never retriable "push"-layer error whose int status is stored as the code and read
 * back by status().
 */
package org.draberen.io.api.ya360;

public final class Ya360PushException extends Ya360Exception
{
	public Ya360PushException(int status, String statusName, String message)
	{
		super("push", status, statusName, false, message);
	}

	public int status()
	{
		return code() == null ? 0 : code();
	}
}

/*
 * Unchecked base error for client failures, recording which layer failed, an optional numeric code
 * and code name, and whether the operation may be retried. The constructors are protected, so
 * instances come from subclasses, and each subclass here fixes the layer string.
 */
package org.draberen.io.api.ya360;

public class Ya360Exception extends RuntimeException
{
	private final String layer;
	private final Integer code;
	private final String codeName;
	private final boolean retriable;

	protected Ya360Exception(String layer, Integer code, String codeName, boolean retriable, String message)
	{
		super(message);
		this.layer = layer;
		this.code = code;
		this.codeName = codeName;
		this.retriable = retriable;
	}

	protected Ya360Exception(String layer, Integer code, String codeName, boolean retriable, String message, Throwable cause)
	{
		super(message, cause);
		this.layer = layer;
		this.code = code;
		this.codeName = codeName;
		this.retriable = retriable;
	}

	public String layer()
	{
		return layer;
	}

	public Integer code()
	{
		return code;
	}

	public String codeName()
	{
		return codeName;
	}

	public boolean retriable()
	{
		return retriable;
	}
}

package org.draberen.io.api.ya360.transport;

/**
 * Values of the first byte of a transport frame.
 */
public final class FrameType
{
	/**
	 * decodeFrame accepts only these three values as the first byte.
	 */
	public static final int DATA = 0x01;
	public static final int PROXY_STATUS = 0x02;
	public static final int PUSH = 0x03;

	private FrameType()
	{
	}
}

/*
 * Holds one frame as FrameCodec.decodeFrame returns it: the unsigned first byte as the type, the
 * decoded header values (Long or String), and the bytes that follow the data section.
 */
package org.draberen.io.api.ya360.transport;

import java.util.List;

/**
 * A single decoded transport frame: its type, header elements and JSON body.
 */
public final class DecodedFrame
{
	private final int frameType;
	private final List<Object> headerElements;
	private final byte[] jsonBody;

	public DecodedFrame(int frameType, List<Object> headerElements, byte[] jsonBody)
	{
		this.frameType = frameType;
		// List.copyOf makes the stored header list unmodifiable and rejects null elements.
		this.headerElements = List.copyOf(headerElements);
		this.jsonBody = jsonBody;
	}

	public int frameType()
	{
		return frameType;
	}

	public List<Object> headerElements()
	{
		return headerElements;
	}

	public byte[] jsonBody()
	{
		return jsonBody;
	}

	public boolean hasJsonBody()
	{
		return jsonBody.length > 0;
	}
}

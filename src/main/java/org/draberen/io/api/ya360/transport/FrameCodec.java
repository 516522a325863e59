/*
 * Stateless static helpers that build and parse transport frames. A frame is a type byte, then a
 * MessagePack fixarray header, then a fixed 12-byte data section, then raw JSON bytes.
 * encodeDataFrame writes a three-element header of service index, sequence number and method name.
 * decodeFrame accepts the three FrameType values and decodes each header element through
 * decodeElement, which returns the value and the next offset. It then skips the data section
 * without reading it and copies the remainder as the body.
 */
package org.draberen.io.api.ya360.transport;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.draberen.io.api.ya360.Ya360ProtocolException;

/**
 * Minimal MessagePack subset codec for transport frames.
 *
 * <p>The frame header supports unsigned integers, UTF-8 strings, and fixed arrays of
 * up to 15 elements.</p>
 */
public final class FrameCodec
{
	private static final int DATA_SECTION_MARKER = 5;
	/**
	 * This length counts the marker byte, so the encoder pads with 11 zeros and the decoder skips
	 * 12 bytes.
	 */
	private static final int DATA_SECTION_LENGTH = 12;

	private FrameCodec()
	{
	}

	public static byte[] encodeDataFrame(
			int serviceIndex,
			int seq,
			String method,
			byte[] jsonBody)
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(FrameType.DATA);
		writeArrayHeader(out, 3);
		writeUint(out, serviceIndex);
		writeUint(out, seq);
		writeString(out, method);
		out.write(DATA_SECTION_MARKER);
		for(int i = 0;i < DATA_SECTION_LENGTH - 1;i++)
			out.write(0);
		out.writeBytes(jsonBody);
		return out.toByteArray();
	}

	public static DecodedFrame decodeFrame(byte[] frame)
	{
		if (frame == null || frame.length == 0)
			throw new Ya360ProtocolException("Empty frame");
		// The mask reads the byte as unsigned, so 0x81 gives 129 rather than -127.
		final int frameType = frame[0] & 0xff;
		if (frameType != FrameType.DATA &&
				frameType != FrameType.PROXY_STATUS &&
				frameType != FrameType.PUSH)
			throw new Ya360ProtocolException("Unknown frame type: " + frameType);
		if (frame.length < 2)
			throw new Ya360ProtocolException("Frame is too short to contain a header");
		final int arrayTag = frame[1] & 0xff;
		// Fixarray tags run from 0x90 to 0x9f, so the low nibble allows at most 15 header
		// elements.
		if ((arrayTag & 0xf0) != 0x90)
			throw new Ya360ProtocolException("Expected fixarray header, got: " + arrayTag);
		final int arity = arrayTag & 0x0f;
		int offset = 2;
		final List<Object> headerElements = new ArrayList<>(arity);
		for(int i = 0;i < arity;i++)
		{
			final Element element = decodeElement(frame, offset);
			offset = element.nextOffset;
			headerElements.add(element.value);
		}
		// Example: header 0x93 0x01 0x07 0xa4 plus four string bytes ends at offset 9, so the JSON
		// starts at 21. A 21-byte frame gives an empty body.
		final int jsonStart = offset + DATA_SECTION_LENGTH;
		if (jsonStart > frame.length)
			throw new Ya360ProtocolException("Frame is too short: missing data section");
		final byte[] jsonBody = new byte[frame.length - jsonStart];
		System.arraycopy(frame, jsonStart, jsonBody, 0, jsonBody.length);
		return new DecodedFrame(frameType, headerElements, jsonBody);
	}

	private static Element decodeElement(byte[] frame, int offset)
	{
		if (offset >= frame.length)
			throw new Ya360ProtocolException("Truncated header");
		final int tag = frame[offset] & 0xff;
		// Positive fixint tags 0x00 to 0x7f are the value itself. Every integer form is returned
		// as a Long.
		if (tag < 0x80)
			return new Element(Long.valueOf(tag), offset + 1);
		if (tag == 0xcc)
		{
			ensure(frame, offset, 1);
			return new Element(Long.valueOf(frame[offset + 1] & 0xff), offset + 2);
		}
		if (tag == 0xcd)
		{
			ensure(frame, offset, 2);
			final long value = ((frame[offset + 1] & 0xffL) << 8) | (frame[offset + 2] & 0xffL);
			return new Element(Long.valueOf(value), offset + 3);
		}
		if (tag == 0xce)
		{
			ensure(frame, offset, 4);
			final long value = ((frame[offset + 1] & 0xffL) << 24) |
					((frame[offset + 2] & 0xffL) << 16) |
					((frame[offset + 3] & 0xffL) << 8) |
					(frame[offset + 4] & 0xffL);
			return new Element(Long.valueOf(value), offset + 5);
		}
		// Fixstr tags 0xa0 to 0xbf carry the UTF-8 byte length in their low five bits.
		if ((tag & 0xe0) == 0xa0)
		{
			final int length = tag & 0x1f;
			ensure(frame, offset, length);
			return new Element(new String(frame, offset + 1, length, StandardCharsets.UTF_8), offset + 1 + length);
		}
		if (tag == 0xd9)
		{
			ensure(frame, offset, 1);
			final int length = frame[offset + 1] & 0xff;
			// The length byte sits at offset + 1, so the string bytes must end at index offset + 1
			// + length.
			ensure(frame, offset + 1, length);
			return new Element(new String(frame, offset + 2, length, StandardCharsets.UTF_8), offset + 2 + length);
		}
		if (tag == 0xda)
		{
			ensure(frame, offset, 2);
			final int length = ((frame[offset + 1] & 0xff) << 8) | (frame[offset + 2] & 0xff);
			ensure(frame, offset + 2, length);
			return new Element(new String(frame, offset + 3, length, StandardCharsets.UTF_8), offset + 3 + length);
		}
		throw new Ya360ProtocolException("Unsupported MessagePack tag in header: " + tag);
	}

	private static void ensure(byte[] frame, int offset, int length)
	{
		// The byte at offset has already been read. The following length bytes end at index offset
		// + length, which must lie inside the array.
		if (offset + length >= frame.length)
			throw new Ya360ProtocolException("Truncated header");
	}

	private static void writeArrayHeader(ByteArrayOutputStream out, int length)
	{
		// The length goes into the low nibble unchecked; the encoder passes only 3.
		out.write(0x90 | length);
	}

	private static void writeUint(ByteArrayOutputStream out, int value)
	{
		// Chooses the shortest form. For example, 300 (0x012c) becomes 0xcd 0x01 0x2c.
		if (value < 128)
		{
			out.write(value);
			return;
		}
		if (value < 256)
		{
			out.write(0xcc);
			out.write(value);
			return;
		}
		if (value < 65536)
		{
			out.write(0xcd);
			out.write((value >>> 8) & 0xff);
			out.write(value & 0xff);
			return;
		}
		out.write(0xce);
		// Values of 65536 and above are written as four big-endian bytes after 0xce.
		final byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(value).array();
		out.writeBytes(bytes);
	}

	private static void writeString(ByteArrayOutputStream out, String value)
	{
		final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		// Thresholds count UTF-8 bytes rather than characters. A 40-byte name gets the prefix 0xd9
		// 0x28.
		if (bytes.length < 32)
			out.write(0xa0 | bytes.length);
		else if (bytes.length < 256)
		{
			out.write(0xd9);
			out.write(bytes.length);
		}
		else if (bytes.length < 65536)
		{
			out.write(0xda);
			out.write((bytes.length >>> 8) & 0xff);
			out.write(bytes.length & 0xff);
		}
		else
			throw new Ya360ProtocolException("Method name is too long");
		out.writeBytes(bytes);
	}

	/**
	 * Decoded MessagePack element and the offset of the next element.
	 *
	 * @param value decoded Java value
	 * @param nextOffset offset of the next MessagePack element
	 */
	private record Element(Object value, int nextOffset)
	{
	}
}

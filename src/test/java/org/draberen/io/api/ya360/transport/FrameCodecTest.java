/*
 * Tests FrameCodec by encoding data frames and decoding them back, and by decoding malformed byte
 * arrays that must fail with specific Ya360ProtocolException messages.
 */
package org.draberen.io.api.ya360.transport;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.draberen.io.api.ya360.Ya360ProtocolException;
import org.junit.jupiter.api.Test;

class FrameCodecTest
{
	@Test
	void decodesWhatItEncodes()
	{
		final byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
		final byte[] frame = FrameCodec.encodeDataFrame(1, 200, "ping", body);
		// For these header values, the frame is the body plus 22 bytes of type and header.
		assertEquals(22 + body.length, frame.length);
		final DecodedFrame decoded = FrameCodec.decodeFrame(frame);
		assertEquals(FrameType.DATA, decoded.frameType());
		// Both numbers come back as Long, so the list must hold 1L and 200L; Integer values would
		// not be equal.
		assertEquals(List.of(1L, 200L, "ping"), decoded.headerElements());
		assertArrayEquals(body, decoded.jsonBody());

		final String method = "messenger.service.method.name.over.31";
		// 300, 70000 and a method name longer than 31 characters need wider header encodings than
		// the first frame used. An empty body must still come back as a zero-length array.
		final DecodedFrame wide = FrameCodec.decodeFrame(FrameCodec.encodeDataFrame(300, 70000, method, new byte[0]));
		assertEquals(List.of(300L, 70000L, method), wide.headerElements());
		assertEquals(0, wide.jsonBody().length);
	}

	@Test
	void rejectsMalformedFrames()
	{
		// Frames are matched to the messages array by index, so both arrays must stay in the same
		// order.
		final byte[][] frames = {
			{},
			{9, (byte) 0x90},
			{1, (byte) 0x80},
			{1, (byte) 0x91, (byte) 0xcd, 1},
			{1, (byte) 0x90, 5, 0, 0},
		};
		final String[] messages = {
			"Empty frame",
			"Unknown frame type: 9",
			"Expected fixarray header, got: 128",
			"Truncated header",
			"Frame is too short: missing data section",
		};
		for(int i = 0;i < frames.length;i++)
		{
			final byte[] frame = frames[i];
			assertEquals(messages[i], assertThrows(Ya360ProtocolException.class, () -> FrameCodec.decodeFrame(frame)).getMessage());
		}
	}
}

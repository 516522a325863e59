/*
 * Tests MessageNormalizer, which reads a message wrapper whose content sits under
 * ClientMessage.Plain or ClientMessage.SystemMessage, with server metadata under
 * ServerMessageInfo. It checks sender, sequence number, timestamps and edit state; attachment
 * kinds with their file fields; how the message kind is chosen; and the reduced MessageRef form.
 */
package org.draberen.io.api.ya360.internal.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.draberen.io.api.ya360.model.AttachmentRef;
import org.draberen.io.api.ya360.model.Message;
import org.draberen.io.api.ya360.model.MessageRef;
import org.junit.jupiter.api.Test;

class MessageNormalizerTest
{
	private static JsonObject json(String text)
	{
		return JsonParser.parseString(text).getAsJsonObject();
	}

	/**
	 * Wraps one content member in ClientMessage.Plain with ChatId 'c1' and no ServerMessageInfo,
	 * so only content-derived fields are tested.
	 */
	private static Message plain(String content)
	{
		return MessageNormalizer.normalize(json("{ClientMessage: {Plain: {ChatId: 'c1', " + content + "}}}"));
	}

	@Test
	void normalizesTextMessage()
	{
		// The timestamp is kept as the decimal string of microseconds and also shown in
		// milliseconds as ISO. A LastEditTimestamp marks the message edited, with that time as
		// ISO: 1765958460000000 µs is 08:01:00Z.
		final Message message = MessageNormalizer.normalize(json("{ServerMessageInfo: {Timestamp: 1765958400123456, SeqNo: 15,"
			+ " LastEditTimestamp: 1765958460000000, From: {Guid: 'g2', DisplayName: 'Anna'}},"
			+ " ClientMessage: {Plain: {ChatId: 'c1', Text: {MessageText: 'hi'}}}}"));
		assertEquals("text", message.kind());
		assertEquals("hi", message.text());
		assertEquals("c1", message.chatId());
		assertEquals("g2", message.from().guid());
		assertEquals("Anna", message.from().displayName());
		assertEquals(15, message.seqNo());
		assertEquals("1765958400123456", message.timestampMcs());
		assertEquals("2025-12-17T08:00:00.123Z", message.timestampIso());
		assertTrue(message.edited());
		assertEquals("2025-12-17T08:01:00Z", message.editedAtIso());
	}

	@Test
	void normalizesAttachments()
	{
		// FileInfo Source 1 maps to "disk". Width, height and animated come from the Image object,
		// and size comes back as a Long.
		final AttachmentRef image = plain("Image: {Width: 640, Height: 480, Animated: false,"
			+ " FileInfo: {Id2: 'f1', Name: 'a.png', Size: 2048, Source: 1}}").attachments().get(0);
		assertEquals(List.of("image", "f1", "a.png", 2048L, "disk", 640, 480, false),
			List.of(image.kind(), image.fileId(), image.name(), image.size(), image.source(), image.width(), image.height(), image.animated()));
		final Message file = plain("MiscFile: {FileInfo: {Id2: 'f2', Source: 0}}");
		assertEquals("file", file.kind());
		// Source 0 maps to "mds", and any other number, such as 7, maps to "unknown".
		assertEquals("mds", file.attachments().get(0).source());
		assertEquals("unknown", plain("MiscFile: {FileInfo: {Source: 7}}").attachments().get(0).source());

		// Gallery items become attachments only when they have an Image with FileInfo. Here
		// {Image: {}}, {} and the string 'junk' are skipped, leaving p1 and p2 in order, while the
		// gallery's own Text becomes the message text.
		final Message gallery = plain("Gallery: {Text: {MessageText: 'trip'}, Items: [{Image: {FileInfo: {Id2: 'p1'}}},"
			+ " {Image: {}}, {}, 'junk', {Image: {FileInfo: {Id2: 'p2'}}}]}");
		assertEquals("gallery", gallery.kind());
		assertEquals("trip", gallery.text());
		assertEquals(List.of("p1", "p2"), gallery.attachments().stream().map(AttachmentRef::fileId).toList());

		// A voice message keeps its transcript Text as the message text, and its Duration goes on
		// the attachment.
		final Message voice = plain("Voice: {Duration: 12, Text: {MessageText: 'said'}, FileInfo: {Id2: 'v1'}}");
		assertEquals("voice", voice.kind());
		assertEquals("said", voice.text());
		assertEquals(12, voice.attachments().get(0).duration());
	}

	@Test
	void decidesKind()
	{
		// A SystemMessage member makes the kind "system" even when Plain carries text.
		assertEquals("system", MessageNormalizer.normalize(json(
			"{ClientMessage: {Plain: {Text: {MessageText: 'x'}}, SystemMessage: {}}}")).kind());
		// ServerMessageInfo.Deleted makes the kind "deleted", but the text is still read from the
		// content.
		final Message deleted = MessageNormalizer.normalize(json(
			"{ServerMessageInfo: {Deleted: true}, ClientMessage: {Plain: {Text: {MessageText: 'x'}}}}"));
		assertEquals("deleted", deleted.kind());
		assertEquals("x", deleted.text());
		// A Text member that is not an object matches no kind, giving "unknown" instead of an
		// error.
		assertEquals("unknown", plain("Text: 'not an object'").kind());
		// With no ClientMessage at all, normalize returns null.
		assertNull(MessageNormalizer.normalize(json("{ServerMessageInfo: {Timestamp: 1}}")));
	}

	@Test
	void normalizesRef()
	{
		// A ref carries only chat id and timestamp. With no Timestamp, its ISO form is null.
		final MessageRef ref = MessageNormalizer.normalizeRef(json("{ChatId: 'c1', Timestamp: 1765958400123456}"));
		assertEquals("c1", ref.chatId());
		assertEquals("1765958400123456", ref.timestampMcs());
		assertEquals("2025-12-17T08:00:00.123Z", ref.timestampIso());
		assertNull(MessageNormalizer.normalizeRef(json("{ChatId: 'c1'}")).timestampIso());
	}
}

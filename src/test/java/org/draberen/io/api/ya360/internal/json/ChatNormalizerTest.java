/*
 * Tests ChatNormalizer on lenient JSON written with unquoted keys and single quotes. It checks how
 * kind, name, unread count, muted flag, last activity and last message are derived for private and
 * group chats.
 */
package org.draberen.io.api.ya360.internal.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import org.draberen.io.api.ya360.model.Chat;
import org.junit.jupiter.api.Test;

class ChatNormalizerTest
{
	private static Chat chat(String text)
	{
		return ChatNormalizer.normalize(JsonParser.parseString(text).getAsJsonObject());
	}

	@Test
	void normalizesPrivateChat()
	{
		// Unread is LastSeqNo 15 minus LastSeenByMeSeqNo 12, which gives 3. LastTsMcs
		// 1765958400123456 is shown in milliseconds as 08:00:00.123Z.
		final Chat chat = chat("{ChatId: 'a_b', PrivateChatInfo: {}, PartnerInfo: {DisplayName: 'Anna', PublicName: 'anna'},"
			+ " LastTsMcs: 1765958400123456, LastSeqNo: 15, LastSeenByMeSeqNo: 12, Muted: true,"
			+ " Messages: [{ServerMessage: {ClientMessage: {Plain: {Text: {MessageText: 'hi'}}}}}]}");
		assertEquals("private", chat.kind());
		assertEquals("Anna", chat.name());
		assertEquals(3, chat.unreadCount());
		assertTrue(chat.unread());
		assertTrue(chat.muted());
		assertEquals("2025-12-17T08:00:00.123Z", chat.lastActivityIso());
		assertEquals("hi", chat.lastMessage().text());

		// DisplayName is an object, not a string, so the name falls back to PublicName.
		assertEquals("anna", chat("{PrivateChatInfo: {}, PartnerInfo: {DisplayName: {}, PublicName: 'anna'}}").name());
		// If seen is past last (10 vs 12), or seen is not a number, the unread count is 0 and
		// never negative.
		assertEquals(0, chat("{PrivateChatInfo: {}, LastSeqNo: 10, LastSeenByMeSeqNo: 12}").unreadCount());
		assertEquals(0, chat("{PrivateChatInfo: {}, LastSeqNo: 10, LastSeenByMeSeqNo: 'x'}").unreadCount());
	}

	@Test
	void normalizesGroupChat()
	{
		// A ChatInfo member makes the chat a group named by ChatInfo.Name, with PartnerInfo
		// ignored. The string 'true' is not a boolean, so muted is false. With no Messages, the
		// last message is null.
		final Chat chat = chat("{ChatId: '0/0/g', ChatInfo: {Name: 'Team'}, Muted: 'true', PartnerInfo: {DisplayName: 'Anna'}}");
		assertEquals("group", chat.kind());
		assertEquals("Team", chat.name());
		assertFalse(chat.muted());
		assertNull(chat.lastMessage());
	}
}

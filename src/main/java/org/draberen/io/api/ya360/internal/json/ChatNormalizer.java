/*
 * Converts one chat JSON object into a Chat model, deriving its type, title, update time, unread
 * count, muted flag and last message; null input gives null. MessageNormalizer builds the last
 * message from the first entry of Messages.
 */
package org.draberen.io.api.ya360.internal.json;

import com.google.gson.JsonObject;

import java.util.List;

import org.draberen.io.api.ya360.internal.timestamps.Timestamps;
import org.draberen.io.api.ya360.model.Chat;
import org.draberen.io.api.ya360.model.Message;

public final class ChatNormalizer
{
	private ChatNormalizer() {}

	public static Chat normalize(JsonObject chatJson)
	{
		if (chatJson == null)
			return null;

		final String chatId = JsonExt.string(chatJson, "ChatId");
		// The presence of a PrivateChatInfo object alone decides between private and group.
		final boolean isPrivate = JsonExt.object(chatJson, "PrivateChatInfo") != null;
		final String chatType = isPrivate ? "private" : "group";

		String title = null;
		if (isPrivate)
		{
			final JsonObject partnerInfo = JsonExt.object(chatJson, "PartnerInfo");
			if (partnerInfo != null)
			{
				title = JsonExt.string(partnerInfo, "DisplayName");
				// Falls back to PublicName when DisplayName is absent; with no info object the
				// title stays null.
				if (title == null)
					title = JsonExt.string(partnerInfo, "PublicName");
			}
		}
		else
		{
			final JsonObject chatInfo = JsonExt.object(chatJson, "ChatInfo");
			if (chatInfo != null)
				title = JsonExt.string(chatInfo, "Name");
		}

		final Long lastTsMcs = JsonExt.longValue(chatJson, "LastTsMcs");
		final String updatedAt = lastTsMcs == null ? null : Timestamps.microsToIso(lastTsMcs);
		final Integer lastSeqNo = JsonExt.integer(chatJson, "LastSeqNo");
		final Integer lastSeenByMe = JsonExt.integer(chatJson, "LastSeenByMeSeqNo");
		// Example: LastSeqNo 42 and LastSeenByMeSeqNo 40 give 2 unread, 40 and 42 give 0, and
		// either missing gives 0.
		final int unreadCount = (lastSeqNo != null && lastSeenByMe != null)
			? Math.max(0, lastSeqNo - lastSeenByMe) : 0;
		final boolean muted = Boolean.TRUE.equals(JsonExt.bool(chatJson, "Muted"));

		Message lastMessage = null;
		final List<JsonObject> messages = JsonExt.objectList(chatJson, "Messages");
		if (!messages.isEmpty())
		{
			final JsonObject first = messages.get(0);
			// Only the first Messages entry is used; when it has a ServerMessage key but
			// firstObject yields no object, the entry itself is normalized.
			final JsonObject serverMessage = JsonExt.firstObject(first, "ServerMessage");
			if (serverMessage != null)
				lastMessage = MessageNormalizer.normalize(serverMessage);
			else if (first.has("ServerMessage"))
				lastMessage = MessageNormalizer.normalize(first);
		}

		return new Chat(chatId, title, chatType, updatedAt,
			lastTsMcs == null ? null : Long.toString(lastTsMcs),
			unreadCount, unreadCount > 0, muted, lastMessage);
	}
}

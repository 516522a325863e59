/*
 * Converts a server message JSON object into a Message model with timestamp, sender, a kind label,
 * text and file attachments, returning null when the input or its ClientMessage is missing. The
 * kind comes from the first content key found in a fixed order, and a deleted flag overrides it.
 * The extract helpers build attachments through one shared method that reads file details from
 * FileInfo and metadata from the enclosing object.
 */
package org.draberen.io.api.ya360.internal.json;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.draberen.io.api.ya360.internal.timestamps.Timestamps;
import org.draberen.io.api.ya360.model.AttachmentRef;
import org.draberen.io.api.ya360.model.Message;
import org.draberen.io.api.ya360.model.MessageRef;
import org.draberen.io.api.ya360.model.MessageSender;

public final class MessageNormalizer
{
	private MessageNormalizer() {}

	public static Message normalize(JsonObject serverMessage)
	{
		if (serverMessage == null)
			return null;

		final JsonObject clientMessage = JsonExt.object(serverMessage, "ClientMessage");
		if (clientMessage == null)
			return null;

		final JsonObject serverInfo = JsonExt.object(serverMessage, "ServerMessageInfo");
		final JsonObject plain = JsonExt.firstObject(clientMessage, "Plain", "SystemMessage");
		// A SystemMessage object marks the message as system regardless of what plain holds.
		final boolean systemMessage = JsonExt.object(clientMessage, "SystemMessage") != null;

		// The server Timestamp is kept as a decimal string and also converted to ISO form; without
		// ServerMessageInfo both stay null.
		final String ts = serverInfo == null ? null : longString(JsonExt.longValue(serverInfo, "Timestamp"));
		final String tsIso = ts == null ? null : Timestamps.microsToIso(ts);

		final JsonObject from = serverInfo == null ? null : JsonExt.object(serverInfo, "From");
		// A missing From still yields a sender object, with both of its fields null.
		final MessageSender sender = from == null
			? new MessageSender(null, null)
			: new MessageSender(JsonExt.string(from, "Guid"), JsonExt.string(from, "DisplayName"));

		String kind;
		String text = null;
		// Stays empty for kinds without files, such as text, sticker, card or poll.
		final List<AttachmentRef> attachments = new ArrayList<>();

		// The checks run in this order and the first match wins, so a Plain holding both Text and
		// Image is labelled text with no attachments.
		if (systemMessage)
		{
			kind = "system";
		}
		else if (plain == null)
		{
			kind = "unknown";
		}
		else if (JsonExt.object(plain, "Text") != null)
		{
			kind = "text";
			final JsonObject plainText = JsonExt.object(plain, "Text");
			text = JsonExt.string(plainText, "MessageText");
		}
		else if (JsonExt.object(plain, "Sticker") != null)
		{
			kind = "sticker";
		}
		else if (JsonExt.object(plain, "Image") != null)
		{
			kind = "image";
			attachments.addAll(extractImage(JsonExt.object(plain, "Image")));
		}
		else if (JsonExt.object(plain, "MiscFile") != null)
		{
			kind = "file";
			attachments.addAll(extractFile(JsonExt.object(plain, "MiscFile")));
		}
		else if (JsonExt.object(plain, "Card") != null)
		{
			kind = "card";
		}
		else if (JsonExt.object(plain, "Gallery") != null)
		{
			kind = "gallery";
			attachments.addAll(extractGallery(JsonExt.object(plain, "Gallery")));
			// Gallery captions sit in a Text object inside Gallery and are read the same way as
			// plain text.
			final JsonObject galleryText = JsonExt.object(JsonExt.object(plain, "Gallery"), "Text");
			if (galleryText != null)
				text = JsonExt.string(galleryText, "MessageText");
		}
		else if (JsonExt.object(plain, "Voice") != null)
		{
			kind = "voice";
			final JsonObject voice = JsonExt.object(plain, "Voice");
			attachments.addAll(extractVoice(voice));
			final JsonObject voiceText = JsonExt.object(voice, "Text");
			if (voiceText != null)
				text = JsonExt.string(voiceText, "MessageText");
		}
		else if (JsonExt.object(plain, "Poll") != null)
		{
			kind = "poll";
		}
		else
		{
			kind = "unknown";
		}

		final boolean deleted = serverInfo != null && Boolean.TRUE.equals(JsonExt.bool(serverInfo, "Deleted"));
		// Deletion replaces the kind label but keeps any text and attachments already collected.
		if (deleted)
			kind = "deleted";

		final Long lastEditTimestamp = serverInfo == null ? null : JsonExt.longValue(serverInfo, "LastEditTimestamp");
		// A LastEditTimestamp of zero or a missing one means not edited, and editedAt then stays
		// null.
		final boolean edited = lastEditTimestamp != null && lastEditTimestamp > 0;
		final String editedAt = edited ? Timestamps.microsToIso(lastEditTimestamp) : null;
		final Integer seqNo = serverInfo == null ? null : JsonExt.integer(serverInfo, "SeqNo");

		// The timestamp string is passed twice, and ChatId comes from plain, so a message without
		// plain content has a null chat id.
		return new Message(ts, plain == null ? null : JsonExt.string(plain, "ChatId"),
			tsIso, ts, seqNo, sender, kind, text, attachments, null,
			edited, editedAt, deleted);
	}

	/**
	 * Builds a lightweight reference from ChatId and Timestamp, giving the timestamp both as a
	 * decimal string and in ISO form.
	 */
	public static MessageRef normalizeRef(JsonObject ref)
	{
		if (ref == null)
			return null;
		final String ts = longString(JsonExt.longValue(ref, "Timestamp"));
		return new MessageRef(JsonExt.string(ref, "ChatId"), ts, ts == null ? null : Timestamps.microsToIso(ts));
	}

	private static String longString(Long value)
	{
		return value == null ? null : Long.toString(value);
	}

	private static List<AttachmentRef> extractImage(JsonObject image)
	{
		if (image == null)
			return List.of();
		final AttachmentRef attachment = attachment("image", JsonExt.object(image, "FileInfo"), image);
		return attachment == null ? List.of() : List.of(attachment);
	}

	private static List<AttachmentRef> extractFile(JsonObject file)
	{
		if (file == null)
			return List.of();
		final AttachmentRef attachment = attachment("file", JsonExt.object(file, "FileInfo"), file);
		return attachment == null ? List.of() : List.of(attachment);
	}

	private static List<AttachmentRef> extractVoice(JsonObject voice)
	{
		if (voice == null)
			return List.of();
		final AttachmentRef attachment = attachment("voice", JsonExt.object(voice, "FileInfo"), voice);
		return attachment == null ? List.of() : List.of(attachment);
	}

	private static List<AttachmentRef> extractGallery(JsonObject gallery)
	{
		if (gallery == null)
			return List.of();

		final List<AttachmentRef> result = new ArrayList<>();
		// Each gallery item contributes its Image; items whose image lacks FileInfo are skipped,
		// so the list may be shorter than Items.
		for(JsonObject item : JsonExt.objectList(gallery, "Items"))
		{
			final JsonObject image = JsonExt.object(item, "Image");
			final AttachmentRef attachment = attachment("gallery_image",
				JsonExt.object(image, "FileInfo"), image);
			if (attachment != null)
				result.add(attachment);
		}
		return result;
	}

	private static AttachmentRef attachment(String kind, JsonObject fileInfo, JsonObject metadata)
	{
		// No FileInfo means no attachment, so the extract helpers then return an empty list.
		if (fileInfo == null)
			return null;

		final Long sourceValue = JsonExt.longValue(fileInfo, "Source");
		final String source;
		// Source 1 maps to disk, 0 maps to mds, and any other or missing value maps to unknown.
		if (Long.valueOf(1).equals(sourceValue))
			source = "disk";
		else if (Long.valueOf(0).equals(sourceValue))
			source = "mds";
		else
			source = "unknown";

		// Id2, Name and Size come from FileInfo, while Width, Height, Animated and Duration are
		// read from the enclosing image, file or voice object and may each be null.
		return new AttachmentRef(kind,
			JsonExt.string(fileInfo, "Id2"),
			JsonExt.string(fileInfo, "Name"),
			JsonExt.longValue(fileInfo, "Size"),
			source,
			metadata == null ? null : JsonExt.integer(metadata, "Width"),
			metadata == null ? null : JsonExt.integer(metadata, "Height"),
			metadata == null ? null : JsonExt.bool(metadata, "Animated"),
			metadata == null ? null : JsonExt.integer(metadata, "Duration"));
	}
}

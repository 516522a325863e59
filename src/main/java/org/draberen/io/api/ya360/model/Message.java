/*
 * Immutable message record tying an id and chat to a timestamp in ISO and microsecond string
 * forms, with optional sequence number, sender, kind, text, attachments, reply context and edit or
 * delete state. It nests AttachmentRef, MessageContext and MessageSender, and is itself held by
 * Chat, HistoryPage and ThreadHistory.
 */
package org.draberen.io.api.ya360.model;

import java.util.List;

public final class Message
{
    private final String id;
    private final String chatId;
    private final String timestampIso;
    private final String timestampMcs;
    /**
     * Boxed so a missing sequence number stays null rather than defaulting to zero.
     */
    private final Integer seqNo;
    private final MessageSender from;
    private final String kind;
    private final String text;
    private final List<AttachmentRef> attachments;
    private final MessageContext context;
    /**
     * The edited flag and editedAtIso are stored independently; nothing requires a time when the
     * flag is set.
     */
    private final boolean edited;
    private final String editedAtIso;
    private final boolean deleted;

    public Message(String id,
        String chatId,
        String timestampIso,
        String timestampMcs,
        Integer seqNo,
	MessageSender from,
	String kind,
        String text,
        List<AttachmentRef> attachments,
        MessageContext context,
        boolean edited,
        String editedAtIso,
        boolean deleted)
    {
	this.id = id;
	this.chatId = chatId;
	this.timestampIso = timestampIso;
	this.timestampMcs = timestampMcs;
	this.seqNo = seqNo;
	this.from = from;
	this.kind = kind;
	this.text = text;
	// Null attachments become an empty list and any other list is copied unmodifiable, so
	// attachments() never returns null; a null element throws here.
	this.attachments = attachments == null ? List.of() : List.copyOf(attachments);
	this.context = context;
	this.edited = edited;
	this.editedAtIso = editedAtIso;
	this.deleted = deleted;
    }

    public String id()
    {
	return id;
    }

    public String chatId()
    {
	return chatId;
    }

    public String timestampIso()
    {
	return timestampIso;
    }

    public String timestampMcs()
    {
	return timestampMcs;
    }

    public Integer seqNo()
    {
	return seqNo;
    }

    public MessageSender from()
    {
	return from;
    }

    public String kind()
    {
	return kind;
    }

    public String text()
    {
	return text;
    }

    public List<AttachmentRef> attachments()
    {
	return attachments;
    }

    public MessageContext context()
    {
	return context;
    }

    public boolean edited()
    {
	return edited;
    }

    public String editedAtIso()
    {
	return editedAtIso;
    }

    public boolean deleted()
    {
	return deleted;
    }
}

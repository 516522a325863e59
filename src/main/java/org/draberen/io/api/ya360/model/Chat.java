/*
 * Immutable chat summary: identity, last activity time in two string forms, unread and mute state,
 * and the latest message, all set once in the constructor and exposed by accessors.
 */
package org.draberen.io.api.ya360.model;

public final class Chat
{
    private final String chatId;
    private final String name;
    private final String kind;
    /**
     * Both activity fields are kept exactly as passed; nothing here checks that they describe the
     * same moment or that either is present.
     */
    private final String lastActivityIso;
    private final String lastActivityMcs;
    /**
     * The count and the unread flag are stored independently, so a caller can see a count of zero
     * with unread true; lastMessage may likewise be null.
     */
    private final int unreadCount;
    private final boolean unread;
    private final boolean muted;
    private final Message lastMessage;

    public Chat(String chatId,
        String name,
        String kind,
        String lastActivityIso,
        String lastActivityMcs,
        int unreadCount,
        boolean unread,
        boolean muted,
        Message lastMessage)
    {
	this.chatId = chatId;
	this.name = name;
	this.kind = kind;
	this.lastActivityIso = lastActivityIso;
	this.lastActivityMcs = lastActivityMcs;
	this.unreadCount = unreadCount;
	this.unread = unread;
	this.muted = muted;
	this.lastMessage = lastMessage;
    }

    public String chatId()
    {
	return chatId;
    }

    public String name()
    {
	return name;
    }

    public String kind()
    {
	return kind;
    }

    public String lastActivityIso()
    {
	return lastActivityIso;
    }

    public String lastActivityMcs()
    {
	return lastActivityMcs;
    }

    public int unreadCount()
    {
	return unreadCount;
    }

    public boolean unread()
    {
	return unread;
    }

    public boolean muted()
    {
	return muted;
    }

    public Message lastMessage()
    {
	return lastMessage;
    }
}

/*
 * Immutable pointer to a message by chat id and timestamp, keeping the timestamp as both a
 * microsecond string and an ISO string, stored unchecked.
 */
package org.draberen.io.api.ya360.model;

public final class MessageRef
{
    private final String chatId;
    private final String timestampMcs;
    private final String timestampIso;

    public MessageRef(String chatId, String timestampMcs, String timestampIso)
    {
	this.chatId = chatId;
	this.timestampMcs = timestampMcs;
	this.timestampIso = timestampIso;
    }

    public String chatId()
    {
	return chatId;
    }

    public String timestampMcs()
    {
	return timestampMcs;
    }

    public String timestampIso()
    {
	return timestampIso;
    }
}

package org.draberen.io.api.ya360.model;

/**
 * The sender of a message: its GUID and display name, either of which may be null.
 */
public final class MessageSender
{
    private final String guid;
    private final String displayName;

    public MessageSender(String guid, String displayName)
    {
	this.guid = guid;
	this.displayName = displayName;
    }

    public String guid()
    {
	return guid;
    }

    public String displayName()
    {
	return displayName;
    }
}

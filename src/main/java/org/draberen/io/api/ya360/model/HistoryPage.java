/*
 * Immutable page of one chat's messages with the nextBefore value and a hasMore flag, all fixed at
 * construction.
 */
package org.draberen.io.api.ya360.model;

import java.util.List;

public final class HistoryPage
{
    private final String chatId;
    private final List<Message> messages;
    private final String nextBefore;
    private final boolean hasMore;

    public HistoryPage(String chatId, List<Message> messages, String nextBefore, boolean hasMore)
    {
	this.chatId = chatId;
	// A null list becomes empty; otherwise List.copyOf takes an unmodifiable snapshot, so later
	// changes to the caller's list don't show here, and a null element throws.
	this.messages = messages == null ? List.of() : List.copyOf(messages);
	this.nextBefore = nextBefore;
	this.hasMore = hasMore;
    }

    public String chatId()
    {
	return chatId;
    }

    public List<Message> messages()
    {
	return messages;
    }

    public String nextBefore()
    {
	return nextBefore;
    }

    public boolean hasMore()
    {
	return hasMore;
    }
}

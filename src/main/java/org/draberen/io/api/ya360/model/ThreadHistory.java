/*
 * Immutable view of a thread's messages with its parent message, an empty flag, the nextBefore
 * value and a hasMore flag.
 */
package org.draberen.io.api.ya360.model;

import java.util.List;

public final class ThreadHistory
{
    private final String threadId;
    /**
     * Stored as passed, not derived from the list, so it can disagree with messages().isEmpty().
     */
    private final boolean empty;
    private final List<Message> messages;
    private final Message parentMessage;
    private final String nextBefore;
    private final boolean hasMore;

    public ThreadHistory(String threadId,
        boolean empty,
        List<Message> messages,
        Message parentMessage,
        String nextBefore,
        boolean hasMore)
    {
	this.threadId = threadId;
	this.empty = empty;
	// Null becomes an empty list; other lists are copied unmodifiable.
	this.messages = messages == null ? List.of() : List.copyOf(messages);
	this.parentMessage = parentMessage;
	this.nextBefore = nextBefore;
	this.hasMore = hasMore;
    }

    public String threadId()
    {
	return threadId;
    }

    public boolean empty()
    {
	return empty;
    }

    public List<Message> messages()
    {
	return messages;
    }

    public Message parentMessage()
    {
	return parentMessage;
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

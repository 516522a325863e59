/*
 * Immutable reply context holding a reply flag, the referenced messages and quoted strings.
 */
package org.draberen.io.api.ya360.model;

import java.util.List;

public final class MessageContext
{
    private final boolean reply;
    private final List<MessageRef> refs;
    private final List<String> quotes;

    public MessageContext(boolean reply,
			  List<MessageRef> refs,
        List<String> quotes)
    {
	this.reply = reply;
	// Both lists are null-safe unmodifiable copies, so their accessors never return null.
	this.refs = refs == null ? List.of() : List.copyOf(refs);
	this.quotes = quotes == null ? List.of() : List.copyOf(quotes);
    }

    public boolean reply()
    {
	return reply;
    }

    public List<MessageRef> refs()
    {
	return refs;
    }

    public List<String> quotes()
    {
	return quotes;
    }
}

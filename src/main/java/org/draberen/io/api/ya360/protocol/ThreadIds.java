/*
 * Recognises private chat, numeric chat and thread id shapes with regular expressions, builds a
 * thread id from a chat id and a 16-digit microsecond timestamp, and maps a thread id back to its
 * chat id.
 */
package org.draberen.io.api.ya360.protocol;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.draberen.io.api.ya360.Ya360ProtocolException;

public final class ThreadIds
{
    /**
     * Two 36-character runs of hex digits or hyphens joined by an underscore, case-insensitive;
     * where the hyphens fall is not checked.
     */
    private static final Pattern PRIVATE_CHAT = Pattern.compile("(?i)^[0-9a-f-]{36}_[0-9a-f-]{36}$");
    /**
     * The last group is greedy, so thread ids also match this pattern.
     */
    private static final Pattern NUMERIC_CHAT = Pattern.compile("^(\\d+)/(\\d+)/(.+)$");
    /**
     * The first group is the two digits after the leading 1, so 110 yields 10 and 100 or 101 yield
     * 00 or 01; the middle group backtracks to the last underscore before the 16 digits.
     */
    private static final Pattern THREAD = Pattern.compile("^1(\\d\\d)/(\\d+)/(.+)_(\\d{16})$");

    private ThreadIds()
    {
    }

    public static boolean isPrivateChatId(String value)
    {
	return value != null && PRIVATE_CHAT.matcher(value).matches();
    }

    public static boolean isNumericChatId(String value)
    {
	return value != null && NUMERIC_CHAT.matcher(value).matches();
    }

    public static boolean isThreadId(String value)
    {
	return value != null && THREAD.matcher(value).matches();
    }

    // Private chats get the 110 prefix, numeric chats with prefix 0 or 1 get 100 or 101
    public static String buildThreadId(String chatId, String timestampMcs)
    {
	if (chatId == null || timestampMcs == null)
	    throw new Ya360ProtocolException("chatId and timestampMcs are required");
	// Exactly 16 digits are required, the same count THREAD expects at the end of a thread id.
	if (!timestampMcs.matches("\\d{16}"))
	    throw new Ya360ProtocolException("thread timestamp must be a 16 digit micros string");
	final Matcher privateMatcher = PRIVATE_CHAT.matcher(chatId);
	if (privateMatcher.matches())
	    return "110/0/" + chatId + "_" + timestampMcs;
	final Matcher numeric = NUMERIC_CHAT.matcher(chatId);
	if (numeric.matches()) {
	    int prefix;
	    try {
		// The digits can exceed int range, so parsing can fail even though the regex matched.
		prefix = Integer.parseInt(numeric.group(1));
	    }
	    catch(NumberFormatException e) {
		throw new Ya360ProtocolException("Unsupported chat prefix: " + numeric.group(1));
	    }
	    if (prefix != 0 && prefix != 1)
		throw new Ya360ProtocolException("Unsupported chat prefix for thread derivation: " + prefix);
	    // For example "1/42/abc" with 1234567890123456 gives "101/42/abc_1234567890123456".
	    return String.valueOf(100 + prefix) + "/" + numeric.group(2) + "/" + numeric.group(3) + "_" + timestampMcs;
	}
	throw new Ya360ProtocolException("Unsupported chat id format for thread derivation: " + chatId);
    }

    public static String parentChatId(String threadId)
    {
	final Matcher m = THREAD.matcher(threadId == null ? "" : threadId);
	if (!m.matches())
	    return null;
	// Two digits always fit in an int, so this parse cannot fail.
	final int prefix = Integer.parseInt(m.group(1));
	final String ns = m.group(2);
	final String rest = m.group(3);
	if (prefix == 10)
	    return rest;
	if (prefix == 0 || prefix == 1)
	    return prefix + "/" + ns + "/" + rest;
	return null;
    }
}

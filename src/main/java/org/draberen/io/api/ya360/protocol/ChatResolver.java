/*
 * Turns a chat reference into a chat id: recognised id forms pass through unchanged, and anything
 * else is treated as a partner GUID and paired with the caller's own GUID.
 */
package org.draberen.io.api.ya360.protocol;

import org.draberen.io.api.ya360.Ya360ProtocolException;

public final class ChatResolver
{
    private ChatResolver()
    {
    }

    public static boolean isChatId(String value)
    {
	return ThreadIds.isPrivateChatId(value) || ThreadIds.isNumericChatId(value) || ThreadIds.isThreadId(value);
    }

    // The two GUIDs are joined in lexicographic order, so both sides get the same id
    public static String buildPrivateChatId(String partnerGuid, String myGuid)
    {
	if (partnerGuid == null || partnerGuid.isBlank())
	    throw new Ya360ProtocolException("partnerGuid is required");
	if (myGuid == null || myGuid.isBlank())
	    throw new Ya360ProtocolException("myGuid is required");
	// For example, GUIDs "b" and "a" give "a_b" whichever argument holds which; the comparison is
	// case-sensitive.
	return partnerGuid.compareTo(myGuid) < 0 ? partnerGuid + "_" + myGuid : myGuid + "_" + partnerGuid;
    }

    public static String resolve(String ref, String myGuid)
    {
	if (ref == null || ref.isBlank())
	    throw new Ya360ProtocolException("chat reference is required");
	// A value matching none of the ThreadIds patterns goes to buildPrivateChatId, which then
	// requires a non-blank myGuid.
	return isChatId(ref) ? ref : buildPrivateChatId(ref, myGuid);
    }
}

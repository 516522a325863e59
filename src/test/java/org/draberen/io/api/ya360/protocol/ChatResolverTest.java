/*
 * Tests ChatResolver, which turns a chat id or a bare partner GUID into a chat id, and ThreadIds,
 * which builds a thread id from a chat id and a microsecond timestamp and parses the parent chat
 * id back out.
 */
package org.draberen.io.api.ya360.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.draberen.io.api.ya360.Ya360ProtocolException;
import org.junit.jupiter.api.Test;

class ChatResolverTest
{
    private static final String ME = "0a1b2c3d-0000-4000-8000-000000000001";
    private static final String PARTNER = "7f6e5d4c-0000-4000-8000-000000000002";
    /**
     * A private chat id is two GUIDs joined by '_'.
     */
    private static final String PRIVATE = ME + "_" + PARTNER;
    private static final String TS = "1765958400123456";

    @Test
    void resolvesChatIdsAndPartnerGuids()
    {
	assertEquals(PRIVATE, ChatResolver.resolve(PRIVATE, ME));
	assertEquals("0/0/abc", ChatResolver.resolve("0/0/abc", ME));
	// A bare GUID is paired with the caller's own GUID. The same private id results whichever of
	// the two is passed as the caller's own, so the pair's order does not depend on the argument
	// order.
	assertEquals(PRIVATE, ChatResolver.resolve(PARTNER, ME));
	assertEquals(PRIVATE, ChatResolver.resolve(ME, PARTNER));
	assertThrows(Ya360ProtocolException.class, () -> ChatResolver.resolve(" ", ME));
    }

    @Test
    void buildsThreadIdsAndParsesThemBack()
    {
	// A private id gains the prefix "110/0/", while "1/5/a_b" becomes "101/5/a_b". The timestamp
	// is appended after '_', and parentChatId reverses both forms.
	assertEquals("110/0/" + PRIVATE + "_" + TS, ThreadIds.buildThreadId(PRIVATE, TS));
	assertEquals(PRIVATE, ThreadIds.parentChatId("110/0/" + PRIVATE + "_" + TS));
	assertEquals("101/5/a_b_" + TS, ThreadIds.buildThreadId("1/5/a_b", TS));
	assertEquals("1/5/a_b", ThreadIds.parentChatId("101/5/a_b_" + TS));
	// An id that is not a thread id has no parent and gives null.
	assertNull(ThreadIds.parentChatId("1/5/a_b"));
    }

    @Test
    void rejectsBadThreadDerivation()
    {
	// A 15-digit timestamp, a thread id used as the parent, and a plain word used as the chat id
	// are all rejected.
	assertThrows(Ya360ProtocolException.class, () -> ThreadIds.buildThreadId(PRIVATE, "176595840012345"));
	assertThrows(Ya360ProtocolException.class, () -> ThreadIds.buildThreadId("101/5/a_" + TS, TS));
	assertThrows(Ya360ProtocolException.class, () -> ThreadIds.buildThreadId("general", TS));
    }
}

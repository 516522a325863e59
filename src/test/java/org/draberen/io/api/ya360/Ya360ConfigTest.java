/*
 * Tests Ya360Config loading against JSON files written to a temporary directory. They cover
 * trimming of the two ids, splitting of the cookie string, taking the path from a system property,
 * and the exact exception messages for bad content, malformed JSON and a missing file.
 */
package org.draberen.io.api.ya360;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Ya360ConfigTest
{
	@TempDir
	Path dir;

	/**
	 * Each call creates a file with a fresh unique name, so the cases in one test never overwrite
	 * each other.
	 */
	private Path write(String json)throws Exception
	{
		return Files.writeString(Files.createTempFile(dir, "config", ".json"), json);
	}

	@Test
	void loadsFileAndTrimsIds()throws Exception
	{
		// The cookie value "3:ab=cd" shows that a pair is split at its first '=' only. The spaces
		// around " 11 " and " g-1 " are removed on load.
		final Ya360Config config = Ya360Config.load(write(
			"{\"cookie\": \"Session_id=3:ab=cd; yandexuid=42\", \"my_uid\": \" 11 \", \"my_guid\": \" g-1 \"}"));
		assertEquals("11", config.myUid());
		assertEquals("g-1", config.myGuid());
		assertEquals("42", config.yandexUid());
		assertEquals("3:ab=cd", config.cookieValue("Session_id"));
	}

	@Test
	void loadReadsPathFromProperty()throws Exception
	{
		final Path path = write("{\"cookie\": \"Session_id=s; yandexuid=7\", \"my_uid\": \"1\", \"my_guid\": \"g\"}");
		// The property is process-wide, so it is cleared in finally; otherwise later tests would
		// load this file.
		System.setProperty(Ya360Config.DEFAULT_PATH_PROPERTY, path.toString());
		try
		{
			assertEquals("7", Ya360Config.load().yandexUid());
		}
		finally
		{
			System.clearProperty(Ya360Config.DEFAULT_PATH_PROPERTY);
		}
	}

	@Test
	void refusesBadConfig()throws Exception
	{
		// Each row pairs a config body with its expected message: a missing cookie field, a blank
		// my_uid, and cookies lacking Session_id or yandexuid.
		final String[][] cases = {
			{"{\"my_uid\": \"1\", \"my_guid\": \"g\"}", "Missing required config field: cookie"},
			{"{\"cookie\": \"Session_id=s; yandexuid=7\", \"my_uid\": \" \", \"my_guid\": \"g\"}", "my_uid is required"},
			{"{\"cookie\": \"yandexuid=7\", \"my_uid\": \"1\", \"my_guid\": \"g\"}", "cookie must contain Session_id"},
			{"{\"cookie\": \"Session_id=s\", \"my_uid\": \"1\", \"my_guid\": \"g\"}", "cookie must contain yandexuid"},
		};
		for(String[] c : cases)
			assertEquals(c[1], assertThrows(Ya360ConfigException.class, () -> Ya360Config.load(write(c[0]))).getMessage());

		// Both a truncated JSON body and a missing file produce the same message, ending with the
		// path.
		final Path malformed = write("{\"cookie\": ");
		assertEquals("Failed to load config from " + malformed,
			assertThrows(Ya360ConfigException.class, () -> Ya360Config.load(malformed)).getMessage());
		final Path missing = dir.resolve("missing.json");
		assertEquals("Failed to load config from " + missing,
			assertThrows(Ya360ConfigException.class, () -> Ya360Config.load(missing)).getMessage());
	}
}

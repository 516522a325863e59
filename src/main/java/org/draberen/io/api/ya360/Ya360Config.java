/*
 * Holds a session cookie and two user ids, either read from a JSON file or passed in directly. The
 * constructor checks every field and splits the cookie header into a name-to-value map. It rejects
 * the cookie unless both Session_id and yandexuid are present, so any instance that exists has all
 * three values. load resolves a path (the yamb.config system property, otherwise a fixed file
 * under the user's home), reads cookie, my_uid and my_guid, and turns read or parse failures into
 * Ya360ConfigException.
 */
package org.draberen.io.api.ya360;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Ya360Config
{
	public static final String DEFAULT_PATH_PROPERTY = "yamb.config";

	private final String cookie;
	private final String myUid;
	private final String myGuid;
	/**
	 * Maps cookie names to values in header order; a repeated name keeps its last value.
	 */
	private final Map<String, String> cookies;

	public Ya360Config(String cookie, String myUid, String myGuid)throws Ya360ConfigException
	{
		if (cookie == null || cookie.isBlank())
			throw new Ya360ConfigException("cookie is required");
		if (myUid == null || myUid.isBlank())
			throw new Ya360ConfigException("my_uid is required");
		if (myGuid == null || myGuid.isBlank())
			throw new Ya360ConfigException("my_guid is required");

		// The raw cookie is kept untrimmed while both ids are trimmed; the blank checks above run
		// before trimming.
		this.cookie = cookie;
		this.myUid = myUid.trim();
		this.myGuid = myGuid.trim();
		this.cookies = parseCookies(cookie);

		if (!cookies.containsKey("Session_id"))
			throw new Ya360ConfigException("cookie must contain Session_id");
		if (!cookies.containsKey("yandexuid"))
			throw new Ya360ConfigException("cookie must contain yandexuid");
	}

	public String cookie()
	{
		return cookie;
	}

	public String myUid()
	{
		return myUid;
	}

	public String myGuid()
	{
		return myGuid;
	}

	public String yandexUid()
	{
		return cookies.get("yandexuid");
	}

	public String cookieValue(String name)
	{
		if (name == null)
			return null;
		return cookies.get(name);
	}

	public static Ya360Config load()throws Ya360ConfigException
	{
		return load(defaultPath());
	}

	public static Ya360Config load(Path path)throws Ya360ConfigException
	{
		if (path == null)
			throw new Ya360ConfigException("config path is null");

		try
		{
			final String text = Files.readString(path);
			final JsonObject root = JsonParser.parseString(text).getAsJsonObject();

			final String cookie = requiredString(root, "cookie");
			final String myUid = requiredString(root, "my_uid");
			final String myGuid = requiredString(root, "my_guid");

			return new Ya360Config(cookie, myUid, myGuid);
		}
		catch(Ya360ConfigException e)
		{
			// Validation failures from requiredString or the constructor pass through unchanged.
			throw e;
		}
		catch(IOException | RuntimeException e)
		{
			// Covers unreadable files and Gson failures, such as a root that is not a JSON object.
			throw new Ya360ConfigException("Failed to load config from " + path, e);
		}
	}

	public static Path defaultPath()
	{
		final String override = System.getProperty(DEFAULT_PATH_PROPERTY);
		if (override != null && !override.isBlank())
			return Path.of(override);

		final String home = System.getProperty("user.home");
		return Path.of(home, ".config", "yandex-messenger", "config.json");
	}

	private static String requiredString(JsonObject object, String name)throws Ya360ConfigException
	{
		if (!object.has(name) || object.get(name).isJsonNull())
			throw new Ya360ConfigException("Missing required config field: " + name);
		// A value Gson cannot read as a string throws at runtime, and load wraps that failure.
		return object.get(name).getAsString();
	}

	private static Map<String, String> parseCookies(String cookieHeader)
	{
		final Map<String, String> result = new LinkedHashMap<>();
		for(String part : cookieHeader.split(";"))
		{
			final String trimmed = part.trim();
			if (trimmed.isEmpty())
				continue;
			// Only the first '=' splits, so "a=1; b=x=y; flag" gives a=1, b=x=y, and flag mapped
			// to an empty string.
			final int eq = trimmed.indexOf('=');
			if (eq < 0)
				result.put(trimmed, "");
			else
				result.put(trimmed.substring(0, eq).trim(), trimmed.substring(eq + 1).trim());
		}
		return result;
	}
}

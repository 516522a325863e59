/*
 * Reads typed values out of Gson objects without throwing on a missing object, a missing member or
 * a member of the wrong kind. The public getters share three private steps: member fetches the
 * element, primitive keeps only primitives, and number keeps only numeric primitives. Callers then
 * fall back on the null or the empty list when a value has the wrong shape.
 */
package org.draberen.io.api.ya360.internal.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe member lookups. The object may be null; a missing member, a JSON null or a member of
 * another kind gives null (an empty list from objectList) instead of an error.
 */
public final class JsonExt
{
	private JsonExt() {}

	/**
	 * Any primitive is accepted and read with getAsString, so a number or boolean comes back as
	 * its text.
	 */
	public static String string(JsonObject object, String name)
	{
		final JsonPrimitive primitive = primitive(object, name);
		return primitive == null ? null : primitive.getAsString();
	}

	public static JsonObject object(JsonObject object, String name)
	{
		final JsonElement element = member(object, name);
		return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
	}

	/**
	 * Only JSON numbers count, so a numeric string such as "15" gives null rather than 15.
	 */
	public static Long longValue(JsonObject object, String name)
	{
		final JsonPrimitive number = number(object, name);
		return number == null ? null : number.getAsLong();
	}

	public static Integer integer(JsonObject object, String name)
	{
		final JsonPrimitive number = number(object, name);
		return number == null ? null : number.getAsInt();
	}

	/**
	 * Only a real JSON boolean counts: the string 'true' gives null, which is why a chat with
	 * Muted: 'true' reads as not muted.
	 */
	public static Boolean bool(JsonObject object, String name)
	{
		final JsonPrimitive primitive = primitive(object, name);
		return primitive != null && primitive.isBoolean() ? primitive.getAsBoolean() : null;
	}

	/**
	 * Returns a new list on every call; items in the array that are not objects are dropped
	 * without error.
	 */
	public static List<JsonObject> objectList(JsonObject object, String name)
	{
		final List<JsonObject> result = new ArrayList<>();
		final JsonElement element = member(object, name);
		if (element != null && element.isJsonArray())
		{
			for(JsonElement item : element.getAsJsonArray())
			{
				if (item.isJsonObject())
					result.add(item.getAsJsonObject());
			}
		}
		return result;
	}

	/**
	 * Names are tried in the given order and the first one that holds an object wins; with no
	 * names, or no matches, the result is null.
	 */
	public static JsonObject firstObject(JsonObject object, String... names)
	{
		for(String name : names)
		{
			final JsonObject found = object(object, name);
			if (found != null)
				return found;
		}
		return null;
	}

	private static JsonPrimitive number(JsonObject object, String name)
	{
		final JsonPrimitive primitive = primitive(object, name);
		return primitive != null && primitive.isNumber() ? primitive : null;
	}

	private static JsonPrimitive primitive(JsonObject object, String name)
	{
		final JsonElement element = member(object, name);
		return element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
	}

	/**
	 * A null object yields null here, which is what makes every public lookup accept a null
	 * object.
	 */
	private static JsonElement member(JsonObject object, String name)
	{
		return object == null ? null : object.get(name);
	}
}

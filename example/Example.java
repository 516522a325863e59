/*
 * Reads a config file and a JSON array of chats, both named on the command line. It prints the
 * account's GUID and yandexuid, then turns each array element into a Chat with ChatNormalizer. For
 * each chat it prints its id, kind, name, unread count and muted flag, and its last message's
 * kind, sender, text and the thread id built from the chat id and that message's microsecond
 * timestamp.
 */
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.draberen.io.api.ya360.Ya360Config;
import org.draberen.io.api.ya360.internal.json.ChatNormalizer;
import org.draberen.io.api.ya360.model.Chat;
import org.draberen.io.api.ya360.model.Message;
import org.draberen.io.api.ya360.protocol.ThreadIds;

/**
 * Loads a config file and prints the chats of a JSON array as the service sends them.
 * Usage: java -cp CLASSPATH example/Example.java CONFIG.json CHATS.json
 */
public class Example
{
	public static void main(String[] args)throws Exception
	{
		// args[0] is the config path and args[1] the chats file; a missing argument ends in
		// ArrayIndexOutOfBoundsException.
		final Ya360Config config = Ya360Config.load(Path.of(args[0]));
		System.out.println("config for " + config.myGuid() + " (yandexuid " + config.yandexUid() + ")");

		// The file's root must be a JSON array and each element an object, or Gson's getAs calls
		// throw.
		for(JsonElement element : JsonParser.parseString(Files.readString(Path.of(args[1]))).getAsJsonArray())
		{
			final Chat chat = ChatNormalizer.normalize(element.getAsJsonObject());
			System.out.println(chat.chatId() + " [" + chat.kind() + "] " + chat.name()
				+ ": unread " + chat.unreadCount() + ", muted " + chat.muted());
			final Message last = chat.lastMessage();
			// A chat whose JSON has no Messages entry gets a null last message.
			if (last == null)
				System.out.println("  no last message");
			else
				System.out.println("  last " + last.kind() + " from " + last.from().displayName() + ": " + last.text()
					+ "\n  thread " + ThreadIds.buildThreadId(chat.chatId(), last.timestampMcs()));
		}
	}
}

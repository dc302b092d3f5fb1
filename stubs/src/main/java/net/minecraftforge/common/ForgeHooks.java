/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.event.ClickEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;

public class ForgeHooks
{
	private static final Pattern WORD = Pattern.compile("\\S+");
	private static final Pattern DOMAIN = Pattern.compile("[\\w.-]+\\.[a-zA-Z]{2,}(/\\S*)?");

	/** The text as components: each word that is a URL becomes a part that opens it when clicked; allowMissingHeader also links "host.tld/..." words. */
	public static IChatComponent newChatWithLinks(String string, boolean allowMissingHeader)
	{
		IChatComponent chat = new ChatComponentText("");
		Matcher word = WORD.matcher(string);
		int last = 0;
		while(word.find())
		{
			String url = word.group();
			boolean header = url.startsWith("http://") || url.startsWith("https://");
			if(!header && !(allowMissingHeader && DOMAIN.matcher(url).matches()))
			{
				continue;
			}
			if(word.start() > last)
			{
				chat.func_150257_a(new ChatComponentText(string.substring(last, word.start())));
			}
			IChatComponent link = new ChatComponentText(url);
			link.func_150255_a(new ChatStyle().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, header ? url : "http://" + url)));
			chat.func_150257_a(link);
			last = word.end();
		}
		if(last < string.length())
		{
			chat.func_150257_a(new ChatComponentText(string.substring(last)));
		}
		return chat;
	}
}

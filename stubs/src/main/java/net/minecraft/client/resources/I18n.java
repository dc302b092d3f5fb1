/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** Translation to English of the keys this mod and the stand-in screens use; other keys stay as they are. */
public class I18n
{
	private static final Map<String, String> TABLE = new HashMap<String, String>();

	static
	{
		// This text ignores the selected language and resource packs.
		String[] pairs = {
			"container.chest", "Chest", "container.enderchest", "Ender Chest", "container.inventory", "Inventory",
			"deathScreen.title", "You died!", "deathScreen.respawn", "Respawn", "deathScreen.titleScreen", "Title screen",
			"deathScreen.quit.confirm", "Are you sure you want to quit?", "disconnect.lost", "Connection Lost",
			"gui.toMenu", "Back to title screen", "gui.done", "Done", "gui.yes", "Yes", "gui.no", "No", "gui.cancel", "Cancel",
			"menu.singleplayer", "Singleplayer", "menu.multiplayer", "Multiplayer", "menu.options", "Options...",
			"menu.quit", "Quit Game", "menu.returnToGame", "Back to Game", "menu.disconnect", "Disconnect",
			"options.title", "Options", "options.language", "Language...", "multiplayer.title", "Play Multiplayer",
			"selectWorld.title", "Select World", "resourcePack.title", "Select Resource Packs",
			"selectWorld.deleteQuestion", "Are you sure you want to delete this world?",
			"selectWorld.deleteWarning", "will be lost forever! (A long time!)", "selectWorld.deleteButton", "Delete",
			"chat.link.confirm", "Are you sure you want to open the following website?",
			"chat.link.confirmTrusted", "Do you want to open this link or copy it to your clipboard?", "chat.link.open", "Open in browser"};
		for(int i = 0; i < pairs.length; i += 2)
		{
			TABLE.put(pairs[i], pairs[i + 1]);
		}
	}

	public static String func_135052_a(String key, Object... args)
	{
		String text = TABLE.containsKey(key) ? TABLE.get(key) : key;
		try
		{
			return String.format(text, args);
		}
		catch(IllegalFormatException e)
		{
			return "Format error: " + text;
		}
	}
}

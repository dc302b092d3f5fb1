/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;

/** The language screen. */
public class GuiLanguage extends GuiSubScreen
{
	public GuiLanguage(GuiScreen parent, GameSettings settings, LanguageManager languageManager)
	{
		// Settings and language manager are ignored.
		super(parent, "options.language");
	}
}

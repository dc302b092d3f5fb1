/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

/** The options screen. */
public class GuiOptions extends GuiSubScreen
{
	public GuiOptions(GuiScreen parent, GameSettings settings)
	{
		// The settings are ignored.
		super(parent, "options.title");
	}
}

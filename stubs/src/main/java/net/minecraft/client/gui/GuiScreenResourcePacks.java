/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

/** The resource pack screen (no packs). */
public class GuiScreenResourcePacks extends GuiSubScreen
{
	public GuiScreenResourcePacks(GuiScreen parent)
	{
		// Unlike Minecraft, shows no pack lists and no folder button, only the title and Done.
		super(parent, "resourcePack.title");
	}
}

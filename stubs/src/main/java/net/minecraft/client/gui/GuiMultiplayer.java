/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

/** The server list (empty). */
public class GuiMultiplayer extends GuiSubScreen
{
	public GuiMultiplayer(GuiScreen parent)
	{
		super(parent, "multiplayer.title");
	}
}

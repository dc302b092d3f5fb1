/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;

/** The player's own inventory screen. */
public class GuiInventory extends GuiContainer
{
	/**
	 * The player is ignored, where Minecraft builds the screen on the player's inventory
	 * container.
	 */
	public GuiInventory(EntityPlayer player)
	{
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

public interface GuiYesNoCallback
{
	void func_73878_a(boolean result, int id);
}

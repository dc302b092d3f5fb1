/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Console;
import net.minecraft.client.multiplayer.ServerData;

public class FMLClientHandler
{
	private static final FMLClientHandler INSTANCE = new FMLClientHandler();

	public static FMLClientHandler instance()
	{
		return INSTANCE;
	}

	public Minecraft getClient()
	{
		return Minecraft.func_71410_x();
	}

	/** Prepares FML's server list pings; there is no server list here. */
	public void setupServerList()
	{
	}

	/**
	 * Prints the address (port 25565 added if missing) instead of opening FML's connecting screen.
	 */
	public void connectToServer(GuiScreen guiMultiplayer, ServerData serverEntry)
	{
		String address = serverEntry.field_78845_b;
		Console.print("connect: " + (address.contains(":") ? address : address + ":25565"));
	}
}

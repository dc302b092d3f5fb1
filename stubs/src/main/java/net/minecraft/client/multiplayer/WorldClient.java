/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** The world as the client sees it. */
public class WorldClient extends World
{
	/**
	 * Takes none of the real constructor's connection, settings or dimension arguments.
	 */
	public WorldClient()
	{
		super(true);
	}

	/** sendQuittingDisconnectingPacket: the caller then unloads the world. */
	public void func_72882_A()
	{
	}
}

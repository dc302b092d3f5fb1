/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server's connection to one player. */
public class NetHandlerPlayServer implements INetHandler
{
	public EntityPlayerMP field_147369_b;

	/**
	 * Minecraft's constructor also takes the server and the connection.
	 */
	public NetHandlerPlayServer(EntityPlayerMP player)
	{
		field_147369_b = player;
	}
}

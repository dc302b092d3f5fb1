/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.network.play.server;

import net.minecraft.util.IChatComponent;

/** A chat line from the server; type 0 chat, 1 system, 2 the action bar above the hotbar. */
public class S02PacketChat
{
	private final IChatComponent chatComponent;
	private final byte type;

	public S02PacketChat(IChatComponent component, byte type)
	{
		chatComponent = component;
		this.type = type;
	}

	public IChatComponent func_148915_c()
	{
		return chatComponent;
	}

	public byte func_179841_c()
	{
		return type;
	}
}

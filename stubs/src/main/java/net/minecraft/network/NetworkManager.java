/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.network;

import io.netty.channel.Channel;

/** The connection to the server: a netty channel whose pipeline receives the server's packets. */
public class NetworkManager
{
	private final Channel channel;

	/**
	 * Minecraft gets the channel later, in channelActive.
	 */
	public NetworkManager(Channel channel)
	{
		this.channel = channel;
	}

	public Channel channel()
	{
		return channel;
	}
}

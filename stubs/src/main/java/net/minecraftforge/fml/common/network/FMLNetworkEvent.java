/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetworkManager;

/** Connection events on the FML bus; manager is the connection (its channel() is the netty channel). */
public class FMLNetworkEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public final NetworkManager manager;

	public FMLNetworkEvent(NetworkManager manager)
	{
		this.manager = manager;
	}

	public static class ClientConnectedToServerEvent extends FMLNetworkEvent
	{
		public ClientConnectedToServerEvent(NetworkManager manager)
		{
			super(manager);
		}
	}

	public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent
	{
		public ClientDisconnectionFromServerEvent(NetworkManager manager)
		{
			super(manager);
		}
	}
}

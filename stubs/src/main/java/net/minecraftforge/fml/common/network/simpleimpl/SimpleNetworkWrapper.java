/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Console;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/** One mod channel. A packet is the discriminator byte then the message's bytes; the receiving side's handler gets a fresh decoded message. */
public class SimpleNetworkWrapper
{
	/** Every channel made, so the console can find messages by name. */
	public static final List<SimpleNetworkWrapper> CHANNELS = new ArrayList<SimpleNetworkWrapper>();
	private static NetHandlerPlayServer serverHandler;
	private final Map<Side, Map<Integer, Class<? extends IMessage>>> messages = new EnumMap<Side, Map<Integer, Class<? extends IMessage>>>(Side.class);
	private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>>(Side.class);

	public SimpleNetworkWrapper(String channelName)
	{
		for(Side side : Side.values())
		{
			messages.put(side, new HashMap<Integer, Class<? extends IMessage>>());
			handlers.put(side, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
		}
		CHANNELS.add(this);
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side)
	{
		try
		{
			messages.get(side).put(discriminator & 0xFF, message);
			handlers.get(side).put(message, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
		}
		catch(ReflectiveOperationException e)
		{
			throw new RuntimeException("cannot create handler " + handler.getName(), e);
		}
	}

	/**
	 * Handled at once in this process rather than sent over a connection: the server-side handler
	 * runs on the caller's thread before this returns, while in Forge it arrives later on a
	 * network thread.
	 */
	public void sendToServer(IMessage message)
	{
		send(message, Side.SERVER);
	}

	/** The discriminator of the message class with this simple name on that side, or -1. */
	public int discriminator(String simpleName, Side side)
	{
		for(Map.Entry<Integer, Class<? extends IMessage>> entry : messages.get(side).entrySet())
		{
			if(entry.getValue().getSimpleName().equals(simpleName))
			{
				return entry.getKey();
			}
		}
		return -1;
	}

	private void send(IMessage message, Side to)
	{
		int id = discriminator(message.getClass().getSimpleName(), to);
		if(id < 0 || messages.get(to).get(id) != message.getClass())
		{
			Console.print(to.name().toLowerCase() + ": no handler for " + message.getClass().getSimpleName());
			return;
		}
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(id);
		message.toBytes(buf);
		receive(buf, to);
	}

	/** Decodes a packet for that side and calls the side's handler; a reply goes back to the other side. */
	public void receive(ByteBuf buf, Side side)
	{
		int id = buf.readUnsignedByte();
		Class<? extends IMessage> type = messages.get(side).get(id);
		if(type == null)
		{
			Console.print(side.name().toLowerCase() + ": no handler for discriminator " + id);
			return;
		}
		IMessage message;
		try
		{
			message = type.newInstance();
		}
		catch(ReflectiveOperationException e)
		{
			throw new RuntimeException("cannot create " + type.getName(), e);
		}
		message.fromBytes(buf);
		IMessage reply = handlers.get(side).get(type).onMessage(message, new MessageContext(netHandler(side), side));
		if(reply != null)
		{
			send(reply, side == Side.CLIENT ? Side.SERVER : Side.CLIENT);
		}
	}

	/** The server's end for the client player: a handler whose player is a server-side player of the same name (null on the client side). */
	private static INetHandler netHandler(Side side)
	{
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		if(side == Side.CLIENT || player == null)
		{
			return null;
		}
		if(serverHandler == null || serverHandler.field_147369_b.func_146103_bH() != player.func_146103_bH())
		{
			// The context's server handler is built from the client player, unlike Forge, where it
			// is the sending player's real connection.
			serverHandler = new NetHandlerPlayServer(new EntityPlayerMP(player.field_70170_p, player.func_146103_bH()));
		}
		return serverHandler;
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): the console's `packet`, `chat` and `event` commands. */
package net.minecraft.client.main;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class ForgeCommands
{
	/** The connection "event connect" made; null while not connected. */
	public static NetworkManager connection;

	public static void register()
	{
		Console.register("packet", new Console.Command()
		{
			public void run(String[] args)
			{
				packet(args);
			}
		});
		Console.register("chat", new Console.Command()
		{
			public void run(String[] args)
			{
				chat(String.join(" ", args));
			}
		});
		Console.register("event", new Console.Command()
		{
			public void run(String[] args)
			{
				event(args);
			}
		});
	}

	/** A server message by simple name, values in wire order: through the connection's pipeline, then to its client handler. */
	public static void packet(String[] args)
	{
		for(SimpleNetworkWrapper channel : SimpleNetworkWrapper.CHANNELS)
		{
			int id = channel.discriminator(args[0], Side.CLIENT);
			if(id < 0)
			{
				continue;
			}
			ByteBuf buf = Unpooled.buffer();
			buf.writeByte(id);
			for(int i = 1; i < args.length; i++)
			{
				write(buf, args[i]);
			}
			if(connection != null)
			{
				EmbeddedChannel pipe = (EmbeddedChannel) connection.channel();
				pipe.writeInbound(buf);
				buf = (ByteBuf) pipe.readInbound();
				if(buf == null)
				{
					Console.print("packet " + args[0] + " stopped in the pipeline");
					return;
				}
			}
			channel.receive(buf, Side.CLIENT);
			return;
		}
		throw new IllegalArgumentException("no client message named " + args[0]);
	}

	private static void write(ByteBuf buf, String value)
	{
		String kind = value.indexOf(':') < 0 ? "" : value.substring(0, value.indexOf(':'));
		String text = value.substring(value.indexOf(':') + 1);
		switch(kind)
		{
			case "s": ByteBufUtils.writeUTF8String(buf, text); break;
			case "i": buf.writeInt(Integer.parseInt(text)); break;
			case "d": buf.writeDouble(Double.parseDouble(text)); break;
			case "f": buf.writeFloat(Float.parseFloat(text)); break;
			case "l": buf.writeLong(Long.parseLong(text)); break;
			case "b": buf.writeByte(Byte.parseByte(text)); break;
			case "h": buf.writeShort(Short.parseShort(text)); break;
			case "z":
				if(!text.equals("true") && !text.equals("false"))
				{
					throw new IllegalArgumentException("not a boolean: " + value);
				}
				buf.writeBoolean(text.equals("true"));
				break;
			default: throw new IllegalArgumentException("unknown value " + value + " (use s: i: d: f: l: b: h: z:)");
		}
	}

	/** A chat line from the server, as the game connection hands it on. */
	public static void chat(String text)
	{
		Minecraft.func_71410_x().func_147114_u().func_147251_a(new S02PacketChat(new ChatComponentText(text), (byte) 0));
	}

	public static void event(String[] args)
	{
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerSP player = mc.field_71439_g;
		EventBus forge = MinecraftForge.EVENT_BUS;
		EventBus fml = FMLCommonHandler.instance().bus();
		switch(args.length == 0 ? "" : args[0])
		{
			case "connect":
				// EmbeddedChannel needs one handler: a pass-through; the mod adds its own in front of it.
				connection = new NetworkManager(new EmbeddedChannel(new ChannelInboundHandlerAdapter()));
				fml.post(new FMLNetworkEvent.ClientConnectedToServerEvent(connection));
				break;
			case "disconnect":
				fml.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent(connection));
				if(connection != null)
				{
					connection.channel().close();
				}
				connection = null;
				break;
			case "death":
				player.func_70606_j(0.0F);
				forge.post(new LivingDeathEvent(player, DamageSource.field_76377_j));
				break;
			case "join":
				forge.post(new EntityJoinWorldEvent(player, player.field_70170_p));
				break;
			case "dimension":
				int from = player.field_71093_bK;
				// Here the client player's dimension is changed and the event is posted on the
				// client. In FML this event is posted by the server when it moves a player between
				// dimensions.
				player.field_71093_bK = Integer.parseInt(args[1]);
				fml.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, player.field_71093_bK));
				break;
			case "worldload":
				forge.post(new WorldEvent.Load(mc.field_71441_e));
				break;
			case "texturestitch":
				forge.post(new TextureStitchEvent.Pre());
				forge.post(new TextureStitchEvent.Post());
				break;
			case "interact":
				BlockPos pos = new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
				// The face is always UP in this stub. In Forge the event carries the face of the
				// block that was actually clicked.
				boolean canceled = forge.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, pos, EnumFacing.UP, player.field_70170_p));
				Console.print(canceled ? "interact canceled" : "interact allowed");
				break;
			default:
				throw new IllegalArgumentException("usage: event connect|disconnect|death|join|dimension <id>|worldload|texturestitch|interact <x> <y> <z>");
		}
	}
}

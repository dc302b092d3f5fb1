/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.network;

import net.minecraft.client.main.Console;
import net.minecraft.event.ClickEvent;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client's side of the game connection: packets from the server. */
public class NetHandlerPlayClient
{
	/** handleChat: ClientChatReceivedEvent, then the line is shown to the player (with its links) unless canceled. */
	public void func_147251_a(S02PacketChat packet)
	{
		ClientChatReceivedEvent event = new ClientChatReceivedEvent(packet.func_179841_c(), packet.func_148915_c());
		if(!MinecraftForge.EVENT_BUS.post(event) && event.message != null)
		{
			// Every message type is printed as chat, including type 2, which the real client shows
			// above the hotbar instead.
			Console.print("chat: " + event.message.func_150260_c());
			printLinks(event.message);
		}
	}

	private static void printLinks(IChatComponent part)
	{
		ClickEvent click = part.func_150256_b().func_150235_h();
		if(click != null)
		{
			Console.print("  link: " + click.func_150668_b());
		}
		for(IChatComponent sibling : part.func_150253_a())
		{
			printLinks(sibling);
		}
	}
}

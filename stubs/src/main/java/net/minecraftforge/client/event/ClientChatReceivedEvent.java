/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

import net.minecraft.util.IChatComponent;

/** A chat line from the server, before it is shown; handlers may replace the message or cancel it. */
public class ClientChatReceivedEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public IChatComponent message;
	public final byte type;

	public ClientChatReceivedEvent(byte type, IChatComponent message)
	{
		this.type = type;
		this.message = message;
	}

	@Override
	public boolean isCancelable()
	{
		return true;
	}
}

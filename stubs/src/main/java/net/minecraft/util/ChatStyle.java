/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import net.minecraft.event.ClickEvent;

/** How a chat component looks and acts; only its click event is kept. */
public class ChatStyle
{
	private ClickEvent clickEvent;

	public ClickEvent func_150235_h()
	{
		return clickEvent;
	}

	public ChatStyle func_150241_a(ClickEvent event)
	{
		clickEvent = event;
		return this;
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge
{
	/** Forge's game events: rendering, chat, GUI, entity and world events. */
	public static final EventBus EVENT_BUS = new EventBus();
}

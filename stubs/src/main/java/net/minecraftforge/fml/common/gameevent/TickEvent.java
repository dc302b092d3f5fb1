/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public enum Type
	{
		/**
		 * Only CLIENT here; Forge also has WORLD, PLAYER, SERVER and RENDER.
		 */
		CLIENT
	}

	public enum Phase
	{
		START, END
	}

	public final Type type;
	public final Side side;
	public final Phase phase;

	public TickEvent(Type type, Side side, Phase phase)
	{
		this.type = type;
		this.side = side;
		this.phase = phase;
	}

	/** Posted at the start and the end of every client tick. */
	public static class ClientTickEvent extends TickEvent
	{
		public ClientTickEvent(Phase phase)
		{
			super(Type.CLIENT, Side.CLIENT, phase);
		}
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

/** Posted for mouse input while no screen is open; canceling drops the input. */
public class MouseEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	/**
	 * Unlike Forge's, this event carries no button, position or wheel data.
	 */
	@Override
	public boolean isCancelable()
	{
		return true;
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

/** Posted before the first-person hand is drawn; canceling hides it. */
public class RenderHandEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public final float partialTicks;

	/**
	 * Forge's also carries the render context and pass; here there are only partial ticks.
	 */
	public RenderHandEvent(float partialTicks)
	{
		this.partialTicks = partialTicks;
	}

	@Override
	public boolean isCancelable()
	{
		return true;
	}
}

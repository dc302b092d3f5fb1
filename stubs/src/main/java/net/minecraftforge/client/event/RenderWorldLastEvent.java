/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.RenderGlobal;

public class RenderWorldLastEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public final RenderGlobal context;
	public final float partialTicks;

	public RenderWorldLastEvent(RenderGlobal context, float partialTicks)
	{
		this.context = context;
		this.partialTicks = partialTicks;
	}
}

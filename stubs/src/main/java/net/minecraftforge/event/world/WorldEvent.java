/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.event.world;

import net.minecraft.world.World;

public class WorldEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public final World world;

	public WorldEvent(World world)
	{
		this.world = world;
	}

	public static class Load extends WorldEvent
	{
		public Load(World world)
		{
			super(world);
		}
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLInitializationEvent
{
	public Side getSide()
	{
		return Side.CLIENT;
	}
}

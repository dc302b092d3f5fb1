/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world.storage;

public class WorldInfo
{
	private final String name;

	/**
	 * Minecraft builds WorldInfo from saved NBT data or world settings; here it only holds a name.
	 */
	public WorldInfo(String name)
	{
		this.name = name;
	}

	public String func_76065_j()
	{
		return name;
	}
}

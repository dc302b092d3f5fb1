/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.common;

public class ForgeVersion
{
	/**
	 * Fixed here; Forge formats it from its major, minor, revision and build numbers.
	 */
	public static String getVersion()
	{
		return "11.15.1.2318";
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.creativetab;

public class CreativeTabs
{
	public static final CreativeTabs field_78030_b = new CreativeTabs("buildingBlocks");
	public static final CreativeTabs field_78031_c = new CreativeTabs("decorations");
	public static final CreativeTabs field_78040_i = new CreativeTabs("tools");

	private final String label;

	/**
	 * Minecraft's constructor also takes the tab's index.
	 */
	public CreativeTabs(String label)
	{
		this.label = label;
	}

	@Override
	public String toString()
	{
		return label;
	}
}

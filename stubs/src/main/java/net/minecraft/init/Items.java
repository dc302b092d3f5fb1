/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items
{
	/**
	 * Minecraft's Items refuses to load before Bootstrap; no check here.
	 */
	public static final Item field_151012_L = Item.func_111206_d("minecraft:diamond_hoe");
	public static final Item field_151159_an = Item.func_111206_d("minecraft:painting");
	public static final Item field_151066_bu = Item.func_111206_d("minecraft:cauldron");
	public static final Item field_151156_bN = Item.func_111206_d("minecraft:nether_star");
}

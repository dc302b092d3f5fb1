/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockTrapDoor;

public class Blocks
{
	/**
	 * Minecraft's Blocks refuses to load before Bootstrap has run; there is no such check here.
	 */
	public static final Block field_150350_a = get("air");
	public static final Block field_150348_b = get("stone");
	public static final BlockContainer field_150486_ae = (BlockContainer)get("chest");
	public static final BlockContainer field_150447_bR = (BlockContainer)get("trapped_chest");
	public static final BlockTrapDoor field_150415_aT = (BlockTrapDoor)get("trapdoor");
	public static final BlockTrapDoor field_180400_cw = (BlockTrapDoor)get("iron_trapdoor");
	public static final BlockButton field_150430_aB = (BlockButton)get("stone_button");
	public static final BlockLever field_150442_at = (BlockLever)get("lever");
	public static final BlockDoor field_180413_ao = (BlockDoor)get("oak_door");
	public static final BlockDoor field_180414_ap = (BlockDoor)get("spruce_door");
	public static final BlockDoor field_180412_aq = (BlockDoor)get("birch_door");
	public static final BlockDoor field_180411_ar = (BlockDoor)get("jungle_door");
	public static final BlockDoor field_180410_as = (BlockDoor)get("acacia_door");
	public static final BlockDoor field_180409_at = (BlockDoor)get("dark_oak_door");
	public static final BlockDoor field_150454_av = (BlockDoor)get("iron_door");

	private static Block get(String name)
	{
		return Block.func_149684_b("minecraft:" + name);
	}
}

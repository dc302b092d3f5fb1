/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Minecraft's trapdoor is not a full cube, but here isFullCube stays true.
 */
public class BlockTrapDoor extends Block
{
	public BlockTrapDoor(Material material)
	{
		super(material);
	}

	@Override
	public boolean func_149662_c()
	{
		return false;
	}
}

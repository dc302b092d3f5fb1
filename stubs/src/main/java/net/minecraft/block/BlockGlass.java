/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockGlass extends Block
{
	/**
	 * ignoreSimilarity is dropped here, while Minecraft uses it to decide whether faces between
	 * like blocks are drawn.
	 */
	public BlockGlass(Material material, boolean ignoreSimilarity)
	{
		super(material);
	}

	@Override
	public boolean func_149662_c()
	{
		return false;
	}
}

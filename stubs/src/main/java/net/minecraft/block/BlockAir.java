/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockAir extends Block
{
	public BlockAir()
	{
		super(Material.field_151579_a);
	}

	@Override
	public boolean func_149662_c()
	{
		return false;
	}

	@Override
	public boolean func_149686_d()
	{
		return false;
	}
}

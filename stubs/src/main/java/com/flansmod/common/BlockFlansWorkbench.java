/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockFlansWorkbench extends Block
{
	public BlockFlansWorkbench()
	{
		super(Material.field_151573_f);
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns.boxes;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/** The block a gun box type is placed as. */
public class BlockGunBox extends Block
{
	public GunBoxType type;

	public BlockGunBox(GunBoxType type)
	{
		super(Material.field_151575_d);
		this.type = type;
	}
}

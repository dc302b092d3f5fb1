package com.dalbenia.client.blocks;

import net.minecraft.block.BlockGlass;
import net.minecraft.block.material.Material;

/**
 * Glass block whose only change is piston behaviour.
 */
public class BlockBulletproofGlass extends BlockGlass
{
	public BlockBulletproofGlass(Material t, boolean par2)
	{
		super(t,par2);
	}
	
	// Cannot be pushed by pistons
	@Override
	public int func_149656_h()
	{
		return 2;
	}
}

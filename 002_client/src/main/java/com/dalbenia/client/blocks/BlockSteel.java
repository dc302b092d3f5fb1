package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * 
 * <h3>BlockSteel</h3>
 * <p>
 * Minecraft Block defining a metal texture.
 * </p>
 * 
 */
public final class BlockSteel extends Block
{
	/** Constructor for {@link BlockSteel}. */
	public BlockSteel()
	{
		// Defines the material properties of this block texture
		super(Material.field_151573_f);
	}
	
	// Cannot be pushed by pistons
	public final int func_149656_h()
	{
		// A value of 2 means pistons cannot move this block at all.
		return 2;
	}
}

package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * 
 * <h3>BlockConcrete</h3>
 * <p>
 * Minecraft Block defining a concrete texture.
 * </p>
 * 
 */
public final class BlockConcrete extends Block
{
	/** Constructor for {@link BlockConcrete}. */
	public BlockConcrete()
	{
		// Defines the material properties of this block texture
		super(Material.field_151576_e);
	}
	
	// Cannot be pushed by pistons
	public final int func_149656_h()
	{
		// A mobility value of 2 makes pistons stop at this block instead of pushing or breaking
		// it.
		return 2;
	}
}

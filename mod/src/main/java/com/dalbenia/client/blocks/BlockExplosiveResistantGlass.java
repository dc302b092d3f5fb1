/*
 * Glass block that behaves like vanilla glass, except that func_149656_h is overridden to always
 * return 2.
 */
package com.dalbenia.client.blocks;

import net.minecraft.block.BlockGlass;
import net.minecraft.block.material.Material;

/**
 * Glass that holds against explosions; unlike bulletproof glass it is no base block.
 */
public class BlockExplosiveResistantGlass
extends BlockGlass
{
	public BlockExplosiveResistantGlass(Material materialIn, boolean ignoreSimilarityIn) {
		super(materialIn, ignoreSimilarityIn);
	}

	/**
	 * Returns a fixed 2 for every instance, whatever the material passed in.
	 */
	public int func_149656_h()
	{
	  return 2;
	}
}

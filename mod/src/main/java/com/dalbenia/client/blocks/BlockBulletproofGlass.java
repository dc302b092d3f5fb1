/*
 * Glass block with a public protectionLevel of 1 that returns the constant 2 from func_149656_h;
 * BlockRegistry builds it with Material.field_151592_s.
 */
package com.dalbenia.client.blocks;

import net.minecraft.block.BlockGlass;
import net.minecraft.block.material.Material;

public class BlockBulletproofGlass
extends BlockGlass
{
	public int protectionLevel = 1;
	
	public BlockBulletproofGlass(Material materialIn, boolean ignoreSimilarityIn) {
		super(materialIn, ignoreSimilarityIn);
	}
	
	public int func_149656_h()
	{
	  return 2;
	}
}

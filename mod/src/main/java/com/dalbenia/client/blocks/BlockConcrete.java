/*
 * Plain Block on Material.field_151576_e with protectionLevel 2 that returns 2 from func_149656_h;
 * BlockRegistry sets its other values.
 */
package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockConcrete
extends Block
{
	public int protectionLevel = 2;
	
	public BlockConcrete()
	{
	  super(Material.field_151576_e);
	}
	
	public int func_149656_h()
	{
	  return 2;
	}
}

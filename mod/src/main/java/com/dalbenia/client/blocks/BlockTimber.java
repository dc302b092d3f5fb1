/*
 * Wood-material Block with protectionLevel 1 that returns 2 from func_149656_h; BlockRegistry sets
 * its other values.
 */
package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockTimber extends Block
{
	public int protectionLevel = 1;
	
	public BlockTimber()
	{
	  super(Material.field_151575_d);
	}
	
	public int func_149656_h()
	{
	  return 2;
	}
	
}

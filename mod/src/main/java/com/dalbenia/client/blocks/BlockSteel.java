/*
 * Iron-material Block with protectionLevel 4 that returns 2 from func_149656_h; BlockRegistry sets
 * its other values.
 */
package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockSteel
extends Block
{
	public int protectionLevel = 4;
	
	public BlockSteel()
	{
	  super(Material.field_151573_f);
	}
	
	public int func_149656_h()
	{
	  return 2;
	}
}

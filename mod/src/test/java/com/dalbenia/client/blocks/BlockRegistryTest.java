/*
 * Uses the items listing to check that every block and item of the mod is registered exactly once
 * and that boot reported nothing missing. It also checks that each block returns 2 from
 * func_149656_h.
 */
package com.dalbenia.client.blocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalbenia.ClientTest;

import net.minecraft.block.Block;

import org.junit.Test;

public class BlockRegistryTest extends ClientTest
{
	@Test
	public void registersEveryBlockAndItemOnceWithModelsAndRenderer()
	{
		String items = run("items");
		for(String name : new String[] {"blockTimber", "blockConcrete", "blockSteel", "blockBulletproofGlass", "blockExplosiveResistantGlass", "blockSafe", "blockSteelDoor", "itemSteelDoor", "screen", "lockpick"})
		{
			// Splitting on the name with a space on each side gives one more piece than there are
			// matches, so 2 pieces means exactly one entry. The spaces also keep blockSteel from
			// matching blockSteelDoor.
			assertEquals(name, 1, items.split(" mcbblocks:" + name + " ").length - 1);
		}
		assertFalse(bootOutput, bootOutput.contains("missing"));
		for(Block block : new Block[] {BlockRegistry.blockTimber, BlockRegistry.blockConcrete, BlockRegistry.blockSteel, BlockRegistry.blockBulletproofGlass, BlockRegistry.blockExplosiveResistantGlass, BlockRegistry.blockSafe, BlockRegistry.blockSteelDoor})
		{
			// pistons cannot push them
			assertEquals(block.toString(), 2, block.func_149656_h());
		}
	}
}

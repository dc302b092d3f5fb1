/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** The mod's statics; its own items and blocks are registered (as "flansmod:<name>") when the class is first used. */
public class FlansMod
{
	public static final String MODID = "flansmod";
	public static PlayerHandler playerHandler = new PlayerHandler();
	public static Item flag = GameRegistry.registerItem(new Item().func_77655_b("flagpole"), "flagpole", MODID);
	public static Block spawner = registerBlock(new Block(Material.field_151573_f), "teamsSpawner");
	public static Block workbench = registerBlock(new BlockFlansWorkbench(), "flansWorkbench");
	private static final Random random = new Random();

	/** Registers a block of this mod and its item. */
	public static Block registerBlock(Block block, String name)
	{
		Block.registerBlock(MODID + ":" + name, block.func_149663_c(name));
		Item.registerItem(MODID + ":" + name, new ItemBlock(block));
		return block;
	}

	/** A random float in [0, upper). */
	public static float Pick(float upper)
	{
		return random.nextFloat() * upper;
	}

	public static void Assert(boolean condition, String message)
	{
		if(!condition)
		{
			System.err.println("Assert failed: " + message);
		}
	}
}

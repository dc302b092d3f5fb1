/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBed;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBoat;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemSkull;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Registers the vanilla blocks and items the mod refers to, before any mod registers its own. */
public class Bootstrap
{
	private static boolean done;

	public static void func_151354_b()
	{
		if(done)
		{
			return;
		}
		// Minecraft registers every vanilla block, item, statistic and dispenser behaviour here;
		// this stub registers only the ones below, so other item names look up as null.
		done = true;
		Block.registerBlock("air", new BlockAir());
		block("stone", new Block(Material.field_151576_e).func_149663_c("stone"));
		block("chest", new BlockContainer(Material.field_151575_d)
		{
			@Override
			public TileEntity func_149915_a(World worldIn, int meta)
			{
				// Minecraft's chest gives a TileEntityChest with 27 slots; this one gives an empty
				// tile entity.
				return new TileEntity()
				{
				};
			}
		}.func_149663_c("chest"));
		block("trapped_chest", new BlockContainer(Material.field_151575_d)
		{
			@Override
			public TileEntity func_149915_a(World worldIn, int meta)
			{
				return new TileEntity()
				{
				};
			}
		}.func_149663_c("chestTrap"));
		block("trapdoor", new BlockTrapDoor(Material.field_151575_d).func_149663_c("trapdoor"));
		block("iron_trapdoor", new BlockTrapDoor(Material.field_151573_f).func_149663_c("ironTrapdoor"));
		block("stone_button", new BlockButton(Material.field_151576_e).func_149663_c("button"));
		block("lever", new BlockLever().func_149663_c("lever"));
		String[] doors = {"oak_door", "spruce_door", "birch_door", "jungle_door", "acacia_door", "dark_oak_door", "iron_door"};
		for(String door : doors)
		{
			Block block = new BlockDoor(door.startsWith("iron") ? Material.field_151573_f : Material.field_151575_d).func_149663_c(door);
			Block.registerBlock(door, block);
			Item.registerItem(door.equals("oak_door") ? "wooden_door" : door, new ItemDoor(block).func_77655_b(door));
		}
		Item.registerItem("diamond_hoe", new Item().func_77625_d(1).func_77656_e(1561).func_77655_b("hoeDiamond"));
		Item.registerItem("painting", new Item().func_77655_b("painting"));
		Item.registerItem("cauldron", new Item().func_77655_b("cauldron"));
		Item.registerItem("nether_star", new Item().func_77655_b("netherStar"));
		Item.registerItem("bucket", new ItemBucket().func_77625_d(16).func_77655_b("bucket"));
		Item.registerItem("bed", new ItemBed().func_77625_d(1).func_77655_b("bed"));
		Item.registerItem("boat", new ItemBoat().func_77625_d(1).func_77655_b("boat"));
		Item.registerItem("skull", new ItemSkull().func_77655_b("skull"));
		Item.registerItem("spawn_egg", new ItemMonsterPlacer().func_77655_b("monsterPlacer"));
	}

	private static void block(String name, Block block)
	{
		Block.registerBlock(name, block);
		Item.registerItem(name, new ItemBlock(block));
	}
}

/*
 * Forge mod entry point that creates the custom blocks and items, keeps them in public static
 * fields, and registers them with the game. FML calls preInit before init. Init reads the fields
 * that preInit filled, so the model bindings and RenderRegistry find non-null blocks and items.
 * Model and renderer work runs only when init sees the client side, while the screen entity is
 * registered on both sides. isBaseBlock is a static test of a block against four of the block
 * classes.
 */
package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid=BlockRegistry.MODID, version="1.0.0", name="Minecraft Breakdown Custom Blocks", acceptableRemoteVersions="*", acceptedMinecraftVersions="[1.8.9]")
public class BlockRegistry
{
	/**
	 * Mod id; it is also the domain prefix of every model location in init and the owner id passed
	 * to registerItem.
	 */
	public static final String MODID = "mcbblocks";
	public static BlockTimber blockTimber;
	public static BlockConcrete blockConcrete;
	public static BlockSteel blockSteel;
	public static BlockBulletproofGlass blockBulletproofGlass;
	public static BlockExplosiveResistantGlass blockExplosiveResistantGlass;
	public static BlockSafe blockSafe;
	public static BlockSteelDoor blockSteelDoor;
	public static ItemSteelDoor itemSteelDoor;
	public static EntityScreen screen;
	public static ItemScreen screenItem;
	public static Item lockpickItem;
	public static SimpleNetworkWrapper wrapper;
	
	/**
	 * True only for timber, concrete, steel and bulletproof glass, including their subclasses
	 * through instanceof. Explosive resistant glass, the safe, the steel door and a null block
	 * give false.
	 */
	public static boolean isBaseBlock(Block blockHit)
	{
		return (blockHit instanceof BlockTimber) || (blockHit instanceof BlockConcrete) || (blockHit instanceof BlockSteel) || (blockHit instanceof BlockBulletproofGlass);
	}
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// Each chain returns the block typed as Block, so the cast restores the subclass for the
		// static field. The func_149711_c and func_149752_b values are the per-block tuning:
		// timber 3 and 6, concrete 5 and 20, steel 8 and 25.
		BlockRegistry.blockTimber = (BlockTimber)new BlockTimber().func_149663_c("blockTimber").func_149672_a(Block.field_149766_f).func_149647_a(CreativeTabs.field_78030_b).func_149711_c(3.0F).func_149752_b(6.0F);
		GameRegistry.registerBlock(BlockRegistry.blockTimber, "blockTimber");
		BlockRegistry.blockConcrete = (BlockConcrete)new BlockConcrete().func_149663_c("blockConcrete").func_149672_a(Block.field_149769_e).func_149647_a(CreativeTabs.field_78030_b).func_149711_c(5.0F).func_149752_b(20.0F);
		GameRegistry.registerBlock(BlockRegistry.blockConcrete, "blockConcrete");
		BlockRegistry.blockSteel = (BlockSteel)new BlockSteel().func_149663_c("blockSteel").func_149672_a(Block.field_149777_j).func_149647_a(CreativeTabs.field_78030_b).func_149711_c(8.0F).func_149752_b(25.0F);
		GameRegistry.registerBlock(BlockRegistry.blockSteel, "blockSteel");
		BlockRegistry.blockBulletproofGlass = (BlockBulletproofGlass)new BlockBulletproofGlass(Material.field_151592_s, false).func_149663_c("blockBulletproofGlass").func_149672_a(Block.field_149778_k).func_149647_a(CreativeTabs.field_78030_b).func_149711_c(1.0F).func_149752_b(2.0F);
		GameRegistry.registerBlock(BlockRegistry.blockBulletproofGlass, "blockBulletproofGlass");
		BlockRegistry.blockExplosiveResistantGlass = (BlockExplosiveResistantGlass)new BlockExplosiveResistantGlass(Material.field_151573_f, false).func_149663_c("blockExplosiveResistantGlass").func_149672_a(Block.field_149777_j).func_149647_a(CreativeTabs.field_78030_b).func_149711_c(5.0F).func_149752_b(20.0F);
		GameRegistry.registerBlock(BlockRegistry.blockExplosiveResistantGlass, "blockExplosiveResistantGlass");
		BlockRegistry.blockSafe = (BlockSafe)new BlockSafe().func_149663_c("blockSafe").func_149672_a(Block.field_149777_j).func_149647_a(CreativeTabs.field_78031_c).func_149711_c(7.0F).func_149752_b(23.0F);
		GameRegistry.registerBlock(BlockRegistry.blockSafe, "blockSafe");
		// Registered under the same string as the safe block, so the TileEntitySafe instances that
		// BlockSafe creates have a registered id.
		GameRegistry.registerTileEntity(TileEntitySafe.class, "blockSafe");
		// No creative tab is set on the door block; it is reached through itemSteelDoor.
		BlockRegistry.blockSteelDoor = (BlockSteelDoor)new BlockSteelDoor().func_149663_c("blockSteelDoor").func_149672_a(Block.field_149777_j).func_149711_c(8.0F).func_149752_b(25.0F);
		GameRegistry.registerBlock(BlockRegistry.blockSteelDoor, "blockSteelDoor");
		// The door item is built from blockSteelDoor, so this must follow the door's construction;
		// func_77625_d gets 16 here and 1 for the lockpick.
		BlockRegistry.itemSteelDoor = (ItemSteelDoor)new ItemSteelDoor(BlockRegistry.blockSteelDoor).func_77655_b("itemSteelDoor").func_77625_d(16);
		GameRegistry.registerItem(BlockRegistry.itemSteelDoor, "itemSteelDoor", "mcbblocks");

		// The item is given the entity class it works with; the EntityScreen entity itself is
		// registered later, in init.
		BlockRegistry.screenItem = new ItemScreen(EntityScreen.class);
		BlockRegistry.screenItem.func_77655_b("screen");
		GameRegistry.registerItem(BlockRegistry.screenItem, "screen", "mcbblocks");

		// The lockpick is a plain Item with no subclass; its creative tab is set after
		// registration.
		BlockRegistry.lockpickItem = new Item();
		BlockRegistry.lockpickItem.func_77625_d(1);
		BlockRegistry.lockpickItem.func_77655_b("lockpick");
		GameRegistry.registerItem(BlockRegistry.lockpickItem, "lockpick", "mcbblocks");
		BlockRegistry.lockpickItem.func_77637_a(CreativeTabs.field_78040_i);
	}
	
	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		// Everything in this branch uses client-only classes, so it runs only when the event
		// reports the client side.
		if (event.getSide() == Side.CLIENT)
		{
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(BlockRegistry.blockTimber), 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:blockTimber", "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(BlockRegistry.blockConcrete), 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:blockConcrete", "inventory"));
			// From here the model name is built from the item's func_77658_a string, split on
			// dots, keeping the second piece. A value such as "tile.blockSteel" gives
			// "mcbblocks:blockSteel", while a string with no dot would throw
			// ArrayIndexOutOfBoundsException.
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(BlockRegistry.blockSteel), 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:" + Item.func_150898_a(BlockRegistry.blockSteel).func_77658_a().split("\\.")[1], "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(BlockRegistry.blockBulletproofGlass), 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:" + Item.func_150898_a(BlockRegistry.blockBulletproofGlass).func_77658_a().split("\\.")[1], "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(BlockRegistry.blockExplosiveResistantGlass), 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:" + Item.func_150898_a(BlockRegistry.blockExplosiveResistantGlass).func_77658_a().split("\\.")[1], "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item.func_150898_a(BlockRegistry.blockSafe), 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:" + Item.func_150898_a(BlockRegistry.blockSafe).func_77658_a().split("\\.")[1], "inventory"));
			// RenderRegistry does all its work in its constructor, so the instance is not kept.
			new RenderRegistry();
		}
		// Runs on both sides with mod entity id 210, tracking range 50, update frequency 20 and no
		// velocity updates; the id must stay unique among this mod's entities.
		EntityRegistry.registerModEntity(EntityScreen.class, "Screen", 210, this, 50, 20, false);
	}
	
	/**
	 * Client-only holder for the screen renderer and the door, screen and lockpick item models.
	 * Its constructor reads the static items, so it must run after preInit.
	 */
	@SideOnly(Side.CLIENT)
	static class RenderRegistry
	{
		RenderRegistry()
		{
			RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		    RenderingRegistry.registerEntityRenderingHandler(EntityScreen.class, new RenderScreen(renderManager));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(BlockRegistry.itemSteelDoor, 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:itemSteelDoor", "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(BlockRegistry.screenItem, 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:screen", "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(BlockRegistry.lockpickItem, 0, new net.minecraft.client.resources.model.ModelResourceLocation("mcbblocks:lockpick", "inventory"));
		}
	}
}

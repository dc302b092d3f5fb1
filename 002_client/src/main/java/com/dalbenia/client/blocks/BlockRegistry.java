package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 
 * <h3>BlockRegistry</h3>
 * <p>
 * Registers the mod's blocks, items and entities.
 * </p>
 * 
 */
@Mod(modid = BlockRegistry.MODID, version = "1.0.0", name = "Minecraft Breakdown Custom Blocks", acceptableRemoteVersions = "*", acceptedMinecraftVersions = "[1.8.9]")
public class BlockRegistry
{
	
    /**
     * Model names in init are built as "mcbblocks:" plus a name, so they must match this id.
     */
    public static final String MODID = "mcbblocks";
    
    public static BlockTimber		       blockTimber;
    
    public static BlockConcrete     	   blockConcrete;
    
    public static BlockSteel		       blockSteel;
    
    public static BlockBulletproofGlass    blockBulletproofGlass;
    
    public static BlockExplosiveResistantGlass 
                                           blockExplosiveResistantGlass;
    
    public static BlockSafe 
	                                       blockSafe;
    public static BlockSteelDoor 
                                           blockSteelDoor;
    public static ItemSteelDoor 
                                           itemSteelDoor;
    public static EntityScreen     		   screen;
    public static ScreenItem       		   screenItem;
    
    public static Item lockpickItem;
    public static SimpleNetworkWrapper wrapper;
    
	/**
	 * Only these four types count as base blocks. Safes, explosive-resistant glass and the steel
	 * door do not.
	 */
	public static boolean isBaseBlock(Block block)
	{
		return block instanceof BlockTimber ||
			   block instanceof BlockConcrete ||
			   block instanceof BlockSteel ||
			   block instanceof BlockBulletproofGlass;
	}
    
	
    /**
     * 
     * @param e {@see FMLPreInitializationEvent}
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e)
    {
    	// Each setter returns Block, so the chain is cast back to the concrete type. The same name
    	// is given both as the unlocalized name and as the registry name.
    	blockTimber = (BlockTimber) new BlockTimber()
				                  .func_149663_c("blockTimber")
				                  .func_149672_a(Block.field_149766_f)
		                          .func_149647_a(CreativeTabs.field_78030_b)
		                          .func_149711_c(3)
		                          .func_149752_b(6);
    		
		GameRegistry.registerBlock(blockTimber, "blockTimber");	              
		
		blockConcrete = (BlockConcrete) new BlockConcrete()
		  		            .func_149663_c("blockConcrete")
		  		            .func_149672_a(Block.field_149769_e)
		  		            .func_149647_a(CreativeTabs.field_78030_b)
		  		            .func_149711_c(5)
		  		            .func_149752_b(20);
			
		GameRegistry.registerBlock(blockConcrete, "blockConcrete");	
		
		blockSteel = (BlockSteel) new BlockSteel()
		  		              .func_149663_c("blockSteel")
		  		              .func_149672_a(Block.field_149777_j)
		  		              .func_149647_a(CreativeTabs.field_78030_b)
		  		              .func_149711_c(8)
		  		              .func_149752_b(25);
			
		GameRegistry.registerBlock(blockSteel, "blockSteel");
		
		// Bulletproof glass gets hardness 1 and resistance 2, while the explosive-resistant glass
		// below gets 5 and 20.
		blockBulletproofGlass = (BlockBulletproofGlass) new BlockBulletproofGlass(Material.field_151592_s, false)
				                                          .func_149663_c("blockBulletproofGlass")
				                                          .func_149672_a(Block.field_149778_k)
				                                          .func_149647_a(CreativeTabs.field_78030_b)
				                                          .func_149711_c(1)
				                                          .func_149752_b(2);
		GameRegistry.registerBlock(blockBulletproofGlass, "blockBulletproofGlass");
		
		blockExplosiveResistantGlass = (BlockExplosiveResistantGlass) new BlockExplosiveResistantGlass(Material.field_151573_f, false)
				.func_149663_c("blockExplosiveResistantGlass")
				.func_149672_a(Block.field_149777_j)
				.func_149647_a(CreativeTabs.field_78030_b)
				.func_149711_c(5)
				.func_149752_b(20);
		GameRegistry.registerBlock(blockExplosiveResistantGlass, "blockExplosiveResistantGlass");
		
		
		blockSafe = (BlockSafe) new BlockSafe()
				    .func_149663_c("blockSafe")
				    .func_149672_a(Block.field_149777_j)
				    .func_149647_a(CreativeTabs.field_78031_c)
				    .func_149711_c(7)
				    .func_149752_b(23);
		
		GameRegistry.registerBlock(blockSafe, "blockSafe");
		// The tile entity uses the same id as the block. Saved safes are matched to their tile
		// entity by this id, so changing it stops existing ones from loading.
		GameRegistry.registerTileEntity(TileEntitySafe.class, "blockSafe");
		
		// No creative tab is set here. The door is placed through itemSteelDoor, which stacks to
		// 16.
		blockSteelDoor = (BlockSteelDoor) new BlockSteelDoor()
				         .func_149663_c("blockSteelDoor")
				         .func_149672_a(Block.field_149777_j)
				         .func_149711_c(8)
				         .func_149752_b(25);
		
		GameRegistry.registerBlock(blockSteelDoor, "blockSteelDoor");
		itemSteelDoor = (ItemSteelDoor) new ItemSteelDoor(blockSteelDoor)
				        .func_77655_b("itemSteelDoor")
				        .func_77625_d(16);
		GameRegistry.registerItem(itemSteelDoor, "itemSteelDoor", MODID);
		
		
		screenItem = new ScreenItem(EntityScreen.class);
		screenItem.func_77655_b("screen");
		GameRegistry.registerItem(screenItem, "screen", MODID);
		
		// The lockpick is a plain Item with a stack size of 1. Its tab is set after registration.
		lockpickItem = new Item();
        lockpickItem.func_77625_d(1);
        lockpickItem.func_77655_b("lockpick");
        GameRegistry.registerItem(lockpickItem, "lockpick", MODID);
        lockpickItem.func_77637_a(CreativeTabs.field_78040_i);
	}
    
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent e)
    {
		// Item models are only registered on the client
		if (e.getSide() == Side.CLIENT) 
		{
			// Timber and concrete use fixed model names. The others take theirs from the
			// unlocalized name: "tile.blockSteel" splits on "." to give "blockSteel".
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item
					.func_150898_a(blockTimber), 0, new ModelResourceLocation(
					"mcbblocks:blockTimber", "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item
					.func_150898_a(blockConcrete), 0, new ModelResourceLocation(
					"mcbblocks:blockConcrete", "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item
					.func_150898_a(blockSteel), 0,
					new ModelResourceLocation("mcbblocks:" + Item
							.func_150898_a(blockSteel).func_77658_a().split(
									"\\.")[1], "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item
					.func_150898_a(blockBulletproofGlass), 0,
					new ModelResourceLocation("mcbblocks:" + Item
							.func_150898_a(blockBulletproofGlass).func_77658_a().split(
									"\\.")[1], "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item
					.func_150898_a(blockExplosiveResistantGlass), 0,
					new ModelResourceLocation("mcbblocks:" + Item
							.func_150898_a(blockExplosiveResistantGlass).func_77658_a().split(
									"\\.")[1], "inventory"));
			Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(Item
					.func_150898_a(blockSafe), 0,
					new ModelResourceLocation("mcbblocks:" + Item
							.func_150898_a(blockSafe).func_77658_a().split(
									"\\.")[1], "inventory"));
		
			// ClientSetup is constructed only on the client side.
			new ClientSetup();
		}

		// Registered on both sides with entity id 210, tracking range 50, an update interval of 20
		// ticks and no velocity updates.
		EntityRegistry.registerModEntity(EntityScreen.class, "Screen", 210, this, 50, 20, false);
    }
}

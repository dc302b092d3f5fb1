/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.Loader;

/** Registers content under "modid:name" (the mod being loaded unless given) in the host's registries. */
public class GameRegistry
{
	public static Block registerBlock(Block block, String name)
	{
		String id = Loader.activeModId() + ":" + name;
		Block.registerBlock(id, block);
		Item.registerItem(id, new ItemBlock(block));
		return block;
	}

	public static Item registerItem(Item item, String name)
	{
		return registerItem(item, name, Loader.activeModId());
	}

	public static Item registerItem(Item item, String name, String modId)
	{
		Item.registerItem(modId + ":" + name, item);
		return item;
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id)
	{
		TileEntity.func_145826_a(tileEntityClass, id);
	}
}

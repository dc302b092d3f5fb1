/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Bootstrap;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class Item
{
	/** The item registry: ids count from 1 in registration order. */
	private static final List<Item> ITEMS = new ArrayList<Item>();
	private static final Map<String, Item> BY_NAME = new LinkedHashMap<String, Item>();
	private static final Map<Item, String> NAMES = new HashMap<Item, String>();
	private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<Block, Item>();

	static
	{
		// Loading this class runs Bootstrap here; Minecraft's Item never calls it.
		Bootstrap.func_151354_b();
	}

	protected int field_77777_bU = 64;
	private int maxDamage;
	private String unlocalizedName;
	private CreativeTabs tab;

	/** Registers an item under "domain:name" ("minecraft" when no domain is given); an ItemBlock becomes its block's item. */
	public static void registerItem(String name, Item item)
	{
		name = new ResourceLocation(name).toString();
		if(BY_NAME.containsKey(name) || NAMES.containsKey(item))
		{
			throw new IllegalArgumentException("Item already registered: " + name);
		}
		ITEMS.add(item);
		BY_NAME.put(name, item);
		NAMES.put(item, name);
		if(item instanceof ItemBlock)
		{
			BLOCK_ITEMS.put(((ItemBlock)item).func_179223_d(), item);
		}
	}

	public static String getRegistryName(Item item)
	{
		return NAMES.get(item);
	}

	/** Every registered item in id order. */
	public static List<Item> getRegisteredItems()
	{
		return ITEMS;
	}

	/**
	 * Minecraft gives each vanilla item a fixed id, with block items sharing their block's id;
	 * here ids follow registration order, so they differ from the game's.
	 */
	public static Item func_150899_d(int id)
	{
		return id >= 1 && id <= ITEMS.size() ? ITEMS.get(id - 1) : null;
	}

	public static int func_150891_b(Item item)
	{
		return item == null ? 0 : ITEMS.indexOf(item) + 1;
	}

	/** getByNameOrId: "domain:name", "name" (domain minecraft) or a numeric id. */
	public static Item func_111206_d(String id)
	{
		Item item = BY_NAME.get(new ResourceLocation(id).toString());
		if(item == null && id.matches("-?\\d+"))
		{
			item = func_150899_d(Integer.parseInt(id));
		}
		return item;
	}

	public static Item func_150898_a(Block block)
	{
		return BLOCK_ITEMS.get(block);
	}

	public Item func_77625_d(int maxStackSize)
	{
		field_77777_bU = maxStackSize;
		return this;
	}

	public int func_77639_j()
	{
		return field_77777_bU;
	}

	public Item func_77656_e(int maxDamage)
	{
		this.maxDamage = maxDamage;
		return this;
	}

	public int func_77612_l()
	{
		return maxDamage;
	}

	/** getCreativeTab: the tab the item shows in, or null. */
	public CreativeTabs func_77640_w()
	{
		return tab;
	}

	public Item func_77637_a(CreativeTabs tab)
	{
		this.tab = tab;
		return this;
	}

	public Item func_77655_b(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public String func_77658_a()
	{
		return "item." + unlocalizedName;
	}

	public String func_77667_c(ItemStack stack)
	{
		return func_77658_a();
	}

	/** getItemStackDisplayName: the translation of "<unlocalized name>.name". */
	public String func_77653_i(ItemStack stack)
	{
		return I18n.func_135052_a(func_77667_c(stack) + ".name").trim();
	}

	/** onItemUse: a right click on a block; true when it did something. */
	public boolean func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	@Override
	public String toString()
	{
		return "Item{" + (NAMES.containsKey(this) ? NAMES.get(this) : func_77658_a()) + "}";
	}
}

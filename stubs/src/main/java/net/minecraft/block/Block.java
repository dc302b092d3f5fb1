/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block
{
	public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
	public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
	/**
	 * Minecraft names its metal sound stone, with pitch 1.5, while this stub names it metal.
	 */
	public static final SoundType field_149777_j = new SoundType("metal", 1.0F, 1.5F);
	public static final SoundType field_149778_k = new SoundType("glass", 1.0F, 1.0F);
	/** The block registry: ids in registration order. */
	private static final List<Block> BLOCKS = new ArrayList<Block>();
	private static final Map<String, Block> BY_NAME = new LinkedHashMap<String, Block>();
	private static final Map<Block, String> NAMES = new HashMap<Block, String>();

	static
	{
		Bootstrap.func_151354_b();
	}

	protected boolean field_149783_u;
	protected final Material field_149764_J;
	protected final BlockState field_176227_L;
	public SoundType field_149762_H = field_149769_e;
	private IBlockState defaultState;
	private String unlocalizedName;
	private CreativeTabs tab;
	private float hardness;
	private float resistance;
	private final float[] bounds = {0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};

	public Block(Material material)
	{
		field_149764_J = material;
		field_176227_L = func_180661_e();
		func_180632_j(field_176227_L.func_177621_b());
	}

	/** Registers a block under "domain:name" ("minecraft" when no domain is given); its id is the registration count. */
	public static void registerBlock(String name, Block block)
	{
		name = new ResourceLocation(name).toString();
		if(BY_NAME.containsKey(name) || NAMES.containsKey(block))
		{
			throw new IllegalArgumentException("Block already registered: " + name);
		}
		BLOCKS.add(block);
		BY_NAME.put(name, block);
		NAMES.put(block, name);
	}

	/**
	 * An unknown id gives null here, while Minecraft's block registry gives air.
	 */
	public static Block func_149729_e(int id)
	{
		return id >= 0 && id < BLOCKS.size() ? BLOCKS.get(id) : null;
	}

	/** getBlockFromName: a registry name or a numeric id. */
	public static Block func_149684_b(String name)
	{
		Block block = BY_NAME.get(new ResourceLocation(name).toString());
		if(block == null && name.matches("-?\\d+"))
		{
			block = func_149729_e(Integer.parseInt(name));
		}
		return block;
	}

	public static Block func_149634_a(Item item)
	{
		return item instanceof ItemBlock ? ((ItemBlock)item).func_179223_d() : null;
	}

	public Material func_149688_o()
	{
		return field_149764_J;
	}

	public Block func_149663_c(String name)
	{
		unlocalizedName = name;
		return this;
	}

	public String func_149739_a()
	{
		return "tile." + unlocalizedName;
	}

	public Block func_149672_a(SoundType sound)
	{
		field_149762_H = sound;
		return this;
	}

	/** getCreativeTabToDisplayOn */
	public CreativeTabs func_149708_J()
	{
		return tab;
	}

	public Block func_149647_a(CreativeTabs tab)
	{
		this.tab = tab;
		return this;
	}

	public Block func_149711_c(float hardness)
	{
		this.hardness = hardness;
		resistance = Math.max(resistance, hardness * 5.0F);
		return this;
	}

	public Block func_149752_b(float resistance)
	{
		this.resistance = resistance * 3.0F;
		return this;
	}

	/**
	 * This always returns 0 here, while Minecraft returns the material's mobility flag.
	 */
	public int func_149656_h()
	{
		return 0;
	}

	public boolean func_149662_c()
	{
		return true;
	}

	public boolean func_149686_d()
	{
		return true;
	}

	public boolean func_149721_r()
	{
		return field_149764_J.func_76220_a() && func_149686_d();
	}

	/**
	 * Side and bounds are ignored here, while Minecraft also draws a face wherever the block's
	 * bounds stop short of that edge.
	 */
	public boolean func_176212_b(IBlockAccess worldIn, BlockPos pos, EnumFacing side)
	{
		return !worldIn.func_180495_p(pos).func_177230_c().func_149662_c();
	}

	public final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
	{
		bounds[0] = minX;
		bounds[1] = minY;
		bounds[2] = minZ;
		bounds[3] = maxX;
		bounds[4] = maxY;
		bounds[5] = maxZ;
	}

	public void func_180654_a(IBlockAccess worldIn, BlockPos pos)
	{
	}

	protected BlockState func_180661_e()
	{
		return new BlockState(this);
	}

	protected final void func_180632_j(IBlockState state)
	{
		defaultState = state;
	}

	public final IBlockState func_176223_P()
	{
		return defaultState;
	}

	public IBlockState func_176203_a(int meta)
	{
		return func_176223_P();
	}

	/**
	 * This always returns 0 here, while Minecraft's default throws IllegalArgumentException when
	 * the state has properties, unless a subclass overrides it.
	 */
	public int func_176201_c(IBlockState state)
	{
		return 0;
	}

	/**
	 * Only air counts as free here, while Minecraft accepts any replaceable material, such as
	 * water or tall grass.
	 */
	public boolean func_176196_c(World worldIn, BlockPos pos)
	{
		return worldIn.func_180495_p(pos).func_177230_c() instanceof BlockAir;
	}

	public void func_176204_a(World worldIn, BlockPos pos, IBlockState state, Block neighborBlock)
	{
	}

	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
	{
		return func_176203_a(meta);
	}

	public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
	{
	}

	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	/** breakBlock: called when this block is replaced; drops its tile entity. */
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state)
	{
		if(hasTileEntity(state))
		{
			worldIn.func_175713_t(pos);
		}
	}

	public Item func_180660_a(IBlockState state, Random rand, int fortune)
	{
		return Item.func_150898_a(this);
	}

	/** dropBlockAsItem: only a server world spawns the dropped item. */
	public final void func_176226_b(World worldIn, BlockPos pos, IBlockState state, int fortune)
	{
		// Minecraft also checks the doTileDrops game rule, takes the damage from damageDropped (0
		// by default) rather than the meta, and drops the item at a random offset.
		Item item = worldIn.field_72995_K ? null : func_180660_a(state, worldIn.field_73012_v, fortune);
		if(item != null)
		{
			worldIn.func_72838_d(new EntityItem(worldIn, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, new ItemStack(item, 1, func_176201_c(state))));
		}
	}

	public Item func_180665_b(World worldIn, BlockPos pos)
	{
		return Item.func_150898_a(this);
	}

	public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		return isNormalCube(world, pos);
	}

	public boolean isNormalCube(IBlockAccess world, BlockPos pos)
	{
		return func_149721_r();
	}

	public boolean hasTileEntity(IBlockState state)
	{
		return this instanceof ITileEntityProvider;
	}

	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return this instanceof ITileEntityProvider ? ((ITileEntityProvider)this).func_149915_a(world, func_176201_c(state)) : null;
	}

	@Override
	public String toString()
	{
		return "Block{" + (NAMES.containsKey(this) ? NAMES.get(this) : func_149739_a()) + "}";
	}

	public static class SoundType
	{
		public final String field_150501_a;
		public final float field_150499_b;
		public final float field_150500_c;

		public SoundType(String name, float volume, float frequency)
		{
			field_150501_a = name;
			field_150499_b = volume;
			field_150500_c = frequency;
		}
	}
}

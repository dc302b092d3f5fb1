package com.dalbenia.client.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * 
 * <h3>BlockSafe</h3>
 * <p>
 * Horizontally facing safe block backed by a tile entity.
 * </p>
 * 
 */
public final class BlockSafe extends Block implements ITileEntityProvider
{
	/** Direction[horizontal] */
	private static PropertyDirection FACING = PropertyDirection.func_177712_a("facing",
			EnumFacing.Plane.HORIZONTAL);

	/** Constructor for {@link BlockSafe}. */
	public BlockSafe()
	{
		// Defines the material properties of this block texture
		super(Material.field_151573_f);
		// Sets hitbox
		// because we dont have a rendering model we need to define our own
		// boundries to the player...
		func_149676_a(1 / 16f, 0, 1 / 16f, 15 / 16f, 15 / 16f, 15 / 16f);
		// North is the default facing, and also the fallback for vertical metadata.
		func_180632_j(
				this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
		this.field_149783_u = true; // isBlockContainer
	}
	
	// Cannot be pushed by pistons
	public final int func_149656_h()
	{
		return 2;
	}
	
	/**
	 * Bounds are 1/16 in from each side and 15/16 tall, so 14x15x14 of a 16-pixel block. They are
	 * set again before each query so no other value carries over.
	 */
	@Override
	public final void func_180654_a(IBlockAccess access, BlockPos pos)
	{
		// Resets the hitbox
		func_149676_a(1 / 16f, 0, 1 / 16f, 15 / 16f, 15 / 16f, 15 / 16f);
		super.func_180654_a(access, pos);
	}
	
	/** {@inheritDoc} */
	public final boolean func_149721_r()
	{
		return true;
	}
	
	/** {@inheritDoc} */
	public final boolean func_149662_c()
	{
		return false;
	}
	
	/** {@inheritDoc} */
	public final boolean func_149686_d()
	{
		return false;
	}
	
	// Determines which sides of the model that will be rendered
	public final boolean func_176212_b(IBlockAccess access, BlockPos pos, EnumFacing side)
	{
		return true;
	}
	
	/** {@inheritDoc} */
	public final boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state,
			EntityPlayer playerIn, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		// Always true, so right-clicks on the safe are consumed even though nothing opens here.
		return true;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void func_180663_b(World worldIn, BlockPos pos, IBlockState state)
	{
		worldIn.func_175625_s(pos);
		super.func_180663_b(worldIn, pos, state);
	}
	
	/** {@inheritDoc} */
	protected final BlockState func_180661_e()
	{
		return new BlockState(this, new IProperty[] { FACING });
	}
	/**
	 * Convert the metadata value into the correct BlockState
	 */
	public final IBlockState func_176203_a(int meta)
	{
		// Direction goes by this IE:
		// 0 - Y-
		// 1 - Y+
		// 2 - Z-
		// 3 - Z+
		// 4 - X-
		// 5 - X+
		// Vertical facings fall back to north
		EnumFacing facing = EnumFacing.func_82600_a(meta);
		// Metadata 0 or 1 (down or up) becomes north; 2 to 5 keep their facing.
		if (facing.func_176740_k() == EnumFacing.Axis.Y)
			facing = EnumFacing.NORTH;

		return func_176223_P().func_177226_a(FACING, facing);
	}
	
	/** {@inheritDoc} */
	public final int func_176201_c(IBlockState state)
	{
		// Only horizontal facings are stored, so this returns 2 to 5 and round-trips through
		// func_176203_a.
		return ((EnumFacing) state.func_177229_b(FACING)).func_176745_a();
	}

	//Called after a block is placed
	@Override
	public final void func_180633_a(World worldIn, BlockPos pos, IBlockState state,
			EntityLivingBase placer, ItemStack stack)
	{
		// Marked changed on the server only, and only when a player placed it.
		if (!worldIn.field_72995_K)
		{
			TileEntity tileentity = worldIn.func_175625_s(pos);
			if (tileentity instanceof TileEntitySafe && placer instanceof EntityPlayer)
			{
				// Marks TE as changed
				tileentity.func_70296_d();
			}
		}
		super.func_180633_a(worldIn, pos, state, placer, stack);
	}
	
	/** {@inheritDoc} */
	public final IBlockState func_180642_a(final World worldIn, final BlockPos pos,
			final EnumFacing side, final float hitX, final float hitY, final float hitZ,
			final int meta, final EntityLivingBase placer)
	{
		//Faces the block towards the placer
		return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());

	}
	
	// This is called when the block is placed(in the world)
	@Override
	public final TileEntity func_149915_a(final World worldIn, final int meta)
	{
		// Each placed safe gets its own TileEntitySafe; meta is not used.
		return new TileEntitySafe();
	}
}

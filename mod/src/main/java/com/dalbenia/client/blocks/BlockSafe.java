/*
 * Safe block that faces one of four horizontal directions and carries a TileEntitySafe. The facing
 * lives in FACING. Placement takes it from the placer, func_176201_c stores its index as metadata,
 * and func_176203_a rebuilds it from that index. Both tile entity factory methods return a fresh
 * TileEntitySafe.
 */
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

public class BlockSafe extends Block implements ITileEntityProvider{
	
	/**
	 * Built over the horizontal plane only, so FACING can never hold UP or DOWN.
	 */
	public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
	public int protectionLevel = 4;
	
	public BlockSafe(){
		super(Material.field_151573_f);
		// The same six values (1/16 and 15/16) are passed again in func_180654_a, so keep both
		// calls equal when changing them.
		func_149676_a(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.9375F, 0.9375F);
		// The default state faces NORTH, the same fallback that func_176203_a uses.
		func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
		this.field_149783_u = true;
	}
	
	public int func_149656_h()
	{
	  return 2;
	}
	public void func_180654_a(IBlockAccess worldIn, BlockPos pos)
	{
	    func_149676_a(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.9375F, 0.9375F);
	    super.func_180654_a(worldIn, pos);
	}
	
    public boolean isSideSolid(IBlockAccess base_world, BlockPos pos, EnumFacing side)
    {
        return false;
    }
	public boolean func_149721_r()
	{
		return true;
	}
	
    public boolean func_149662_c()
    {
        return false;
    }
	  
	public boolean func_149686_d()
	{
		return false;
	}
	  
	public boolean func_176212_b(IBlockAccess worldIn, BlockPos pos, EnumFacing side)
	{
		return true;
	}
	
	  public boolean isNormalCube(IBlockAccess world, BlockPos pos)
	  {
	    return true;
	  }
	  
	/**
	 * Returns true for every call without reading any argument.
	 */
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumFacing side, float hitX, float hitY, float hitZ){
		return true;
	}
	
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state)
	{
		TileEntity tileentity = worldIn.func_175625_s(pos);
		if ((tileentity instanceof TileEntitySafe))
		{
		}
		super.func_180663_b(worldIn, pos, state);
	}
	
	/**
	 * Both this Forge factory and func_149915_a return a new TileEntitySafe, so either path gives
	 * the same tile entity.
	 */
	public TileEntity createTileEntity(World worldIn, IBlockState state){
		return new TileEntitySafe();
	}
	
	protected BlockState func_180661_e(){
		return new BlockState(this, new IProperty[] { FACING });
	}
	
	/**
	 * A meta whose facing lies on the Y axis is replaced by NORTH, because FACING does not allow a
	 * vertical value. Horizontal facings pass through, so meta written by func_176201_c
	 * round-trips.
	 */
	public IBlockState func_176203_a(int meta){
		EnumFacing enumfacing = EnumFacing.func_82600_a(meta);
		if (enumfacing.func_176740_k() == EnumFacing.Axis.Y) {
			enumfacing = EnumFacing.NORTH;
		}
		return this.func_176223_P().func_177226_a(FACING, enumfacing);
	}
	
	public int func_176201_c(IBlockState state){
		return ((EnumFacing)state.func_177229_b(FACING)).func_176745_a();
	}
	
	/**
	 * func_70296_d is called only when field_72995_K is false, the tile entity at pos is a
	 * TileEntitySafe, and the placer is a player; super runs in every case.
	 */
	public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack){
		if (!worldIn.field_72995_K){
			TileEntity tileentity = worldIn.func_175625_s(pos);
			if (((tileentity instanceof TileEntitySafe)) && ((placer instanceof EntityPlayer))) {
				tileentity.func_70296_d();
			}
		}
		super.func_180633_a(worldIn, pos, state, placer, stack);
	}
	
	/**
	 * The facing comes only from the placer, reversed through func_176734_d; the clicked side, hit
	 * point and meta are ignored.
	 */
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer){
		return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
	}
	
	public TileEntity func_149915_a(World worldIn, int meta){
		return new TileEntitySafe();
	}
}

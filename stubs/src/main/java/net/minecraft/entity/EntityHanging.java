/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/** An entity hung on the side of a block (a painting), filling whole blocks of the wall. */
public abstract class EntityHanging extends Entity
{
	public BlockPos field_174861_a;
	public EnumFacing field_174860_b;

	public EntityHanging(World worldIn)
	{
		super(worldIn);
		func_70105_a(0.5F, 0.5F);
	}

	public EntityHanging(World worldIn, BlockPos hangingPosition)
	{
		this(worldIn);
		field_174861_a = hangingPosition;
	}

	public abstract int func_82329_d();

	public abstract int func_82330_g();

	public abstract void func_110128_b(Entity brokenEntity);

	/** updateFacingWithBoundingBox: turns to the facing and sits flat against the wall behind. */
	protected void func_174859_a(EnumFacing facing)
	{
		field_174860_b = facing;
		field_70177_z = facing.func_176736_b() * 90;
		double inset = 0.5D - 1.0D / 32.0D;
		// Minecraft also shifts the painting half a block for even widths and heights and sets its
		// bounding box; here the centre is always the hanging block's centre.
		func_70107_b(field_174861_a.func_177958_n() + 0.5D - facing.func_82601_c() * inset, field_174861_a.func_177956_o() + 0.5D, field_174861_a.func_177952_p() + 0.5D - facing.func_82599_e() * inset);
	}

	/** onValidSurface: solid blocks behind every cell, air in front, no other hanging entity in the same spot. */
	public boolean func_70518_d()
	{
		int width = Math.max(1, func_82329_d() / 16);
		int height = Math.max(1, func_82330_g() / 16);
		EnumFacing along = EnumFacing.func_176731_b(field_174860_b.func_176736_b() + 1);
		for(int i = 0; i < width; i++)
		{
			for(int j = 0; j < height; j++)
			{
				int a = i - (width - 1) / 2;
				BlockPos cell = field_174861_a.func_177982_a(along.func_82601_c() * a, j - (height - 1) / 2, along.func_82599_e() * a);
				// Minecraft also accepts a repeater behind, and checks the front by collision
				// boxes rather than by material.
				if(!field_70170_p.func_180495_p(cell.func_177972_a(field_174860_b.func_176734_d())).func_177230_c().func_149688_o().func_76220_a() || field_70170_p.func_180495_p(cell).func_177230_c().func_149688_o().func_76220_a())
				{
					return false;
				}
			}
		}
		// In Minecraft any hanging entity overlapping the box blocks it; here only one with the
		// same block and facing does.
		for(Entity entity : field_70170_p.field_72996_f)
		{
			if(entity != this && entity instanceof EntityHanging && field_174861_a.equals(((EntityHanging)entity).field_174861_a) && field_174860_b == ((EntityHanging)entity).field_174860_b)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public void func_70014_b(NBTTagCompound tagCompound)
	{
		tagCompound.func_74768_a("Facing", field_174860_b.func_176736_b());
		tagCompound.func_74768_a("TileX", field_174861_a.func_177958_n());
		tagCompound.func_74768_a("TileY", field_174861_a.func_177956_o());
		tagCompound.func_74768_a("TileZ", field_174861_a.func_177952_p());
	}

	@Override
	public void func_70037_a(NBTTagCompound tagCompound)
	{
		field_174861_a = new BlockPos(tagCompound.func_74762_e("TileX"), tagCompound.func_74762_e("TileY"), tagCompound.func_74762_e("TileZ"));
		func_174859_a(EnumFacing.func_176731_b(tagCompound.func_74762_e("Facing")));
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/** The item form of a block; using it places the block. */
public class ItemBlock extends Item
{
	protected final Block field_150939_a;

	public ItemBlock(Block block)
	{
		field_150939_a = block;
	}

	public Block func_179223_d()
	{
		return field_150939_a;
	}

	@Override
	public net.minecraft.creativetab.CreativeTabs func_77640_w()
	{
		return field_150939_a.func_149708_J();
	}

	@Override
	public String func_77658_a()
	{
		return field_150939_a.func_149739_a();
	}

	@Override
	public boolean func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		// The stub moves to the neighbour when the block can't be placed at the clicked spot.
		// Minecraft moves unless the clicked block is replaceable, and it also plays a place
		// sound.
		if(!field_150939_a.func_176196_c(worldIn, pos))
		{
			pos = pos.func_177972_a(side);
		}
		if(stack.field_77994_a == 0 || !playerIn.func_175151_a(pos, side, stack) || !field_150939_a.func_176196_c(worldIn, pos))
		{
			return false;
		}
		IBlockState state = field_150939_a.func_180642_a(worldIn, pos, side, hitX, hitY, hitZ, stack.func_77960_j(), playerIn);
		worldIn.func_175656_a(pos, state);
		field_150939_a.func_180633_a(worldIn, pos, state, playerIn, stack);
		--stack.field_77994_a;
		return true;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/** Places a door, lower and upper half, on top of the clicked block. */
public class ItemDoor extends Item
{
	private final Block block;

	public ItemDoor(Block block)
	{
		this.block = block;
	}

	@Override
	public boolean func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ)
	{
		if(side != EnumFacing.UP)
		{
			return false;
		}
		pos = pos.func_177984_a();
		if(!playerIn.func_175151_a(pos, side, stack) || !block.func_176196_c(worldIn, pos) || !block.func_176196_c(worldIn, pos.func_177984_a()) || !World.func_175683_a(worldIn, pos.func_177977_b()))
		{
			return false;
		}
		// The door keeps its default facing and hinge here. Minecraft sets the facing from the
		// player's yaw and picks the hinge from the neighbouring blocks.
		worldIn.func_180501_a(pos, block.func_176223_P().func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER), 2);
		worldIn.func_180501_a(pos.func_177984_a(), block.func_176223_P().func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
		worldIn.func_175685_c(pos, block);
		worldIn.func_175685_c(pos.func_177984_a(), block);
		--stack.field_77994_a;
		return true;
	}
}

/*
 * Iron-material door that keeps its two halves consistent and yields a single itemSteelDoor. When
 * a neighbour changes, the upper half removes itself if the lower half is gone; otherwise it hands
 * the check to the lower half. The lower half removes itself if the upper half is gone or if the
 * block beneath fails World.func_175683_a. The item comes from BlockRegistry.itemSteelDoor, so
 * these methods need preInit to have run.
 */
package com.dalbenia.client.blocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockSteelDoor extends BlockDoor{
	
	public BlockSteelDoor(){
		super(Material.field_151573_f);
	}
	
	public void func_176204_a(World worldIn, BlockPos pos, IBlockState state, Block neighborBlock){
		if (state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.UPPER){
			BlockPos lowerPos = pos.func_177977_b();
			IBlockState lowerState = worldIn.func_180495_p(lowerPos);
			if (lowerState.func_177230_c() != this) {
				worldIn.func_175698_g(pos);
			} else if (neighborBlock != this) {
				// Forwarded with the lower half's state, so the lower branch does the checks for
				// both halves. That branch never recurses, so the call ends there. When
				// neighborBlock is this door, nothing is forwarded.
				func_176204_a(worldIn, lowerPos, lowerState, neighborBlock);
			}
		} else {
			boolean removed = false;
			BlockPos upperPos = pos.func_177984_a();
			IBlockState upperState = worldIn.func_180495_p(upperPos);
			if (upperState.func_177230_c() != this){
				worldIn.func_175698_g(pos);
				removed = true;
			}
			// A failed check below removes this half, and also the upper half if it is still this
			// door.
			if (!World.func_175683_a(worldIn, pos.func_177977_b())){
				worldIn.func_175698_g(pos);
				removed = true;
				if (upperState.func_177230_c() == this) {
					worldIn.func_175698_g(upperPos);
				}
			}
			// func_176226_b runs only from the lower half, and only when field_72995_K is false.
			if ((removed) && (!worldIn.field_72995_K)) {
				func_176226_b(worldIn, pos, state, 0);
			}
		}
	}
	
	public Item func_180660_a(IBlockState state, Random rand, int fortune){
		// The upper half returns null, so a two-block door yields one item, from its lower half.
		return state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.UPPER ? null : getItem();
	}
	
	@SideOnly(Side.CLIENT)
	public Item func_180665_b(World worldIn, BlockPos pos){
		return getItem();
	}
	
	private Item getItem(){
		return BlockRegistry.itemSteelDoor;
	}
	
	public int func_149656_h(){
		return 2;
	}
}

/*
 * Places a door exactly as ItemDoor does and, after a successful placement on the world whose
 * field_72995_K flag is false, passes the same stack, player, world, position and side to
 * MCBreakdown.steelDoorPlaced.
 */
package com.dalbenia.client.blocks;

import com.dalbenia.server.MCBreakdown;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class ItemSteelDoor extends ItemDoor {

    public ItemSteelDoor(Block door) {
        super(door);
    }

    @Override
    public boolean func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        // The hook runs only after the superclass placement succeeds, so a failed placement never
        // reaches MCBreakdown.
        if (super.func_180614_a(stack, player, world, pos, side, hitX, hitY, hitZ)) {
            if (!world.field_72995_K) MCBreakdown.steelDoorPlaced(stack, player, world, pos, side);
            return true;
        } else return false;
    }

}

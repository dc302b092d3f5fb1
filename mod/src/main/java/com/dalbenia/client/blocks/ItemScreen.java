/*
 * Hangs an EntityScreen on the side face of a clicked block. func_180614_a rejects top and bottom
 * faces, checks that the player may edit the block in front of the face, builds the entity through
 * createEntity, and uses up one item only when the entity passes its func_70518_d check.
 */
package com.dalbenia.client.blocks;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class ItemScreen extends Item {

    private final Class hangingEntityClass;
    private static final String __OBFID = "CL_00000038";

    public ItemScreen(Class entityClass) {
        hangingEntityClass = entityClass;
        this.func_77637_a(CreativeTabs.field_78031_c);
    }

    /**
     * Returns true once the edit check passes, even when the entity fails func_70518_d and nothing
     * is placed or consumed.
     */
    public boolean func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos blockPosIn, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (side == EnumFacing.DOWN) {
            return false;
        } else if (side == EnumFacing.UP) {
            return false;
        } else {
            // The screen goes in the block next to the clicked face, not in the clicked block
            // itself.
            BlockPos placePos = blockPosIn.func_177972_a(side);

            if (!playerIn.func_175151_a(placePos, side, stack)) {
                return false;
            } else {
                EntityHanging entityHanging = createEntity(worldIn, placePos, side);
                if (entityHanging != null && entityHanging.func_70518_d()) {
                    // Only the world whose field_72995_K flag is false spawns the entity, but the
                    // stack count drops on both sides.
                    if (!worldIn.field_72995_K) {
                        worldIn.func_72838_d(entityHanging);
                    }
                    --stack.field_77994_a;
                }

                return true;
            }
        }
    }

    /**
     * Always builds an EntityScreen that faces away from the clicked side.
     */
    private EntityHanging createEntity(World world, BlockPos pos, EnumFacing clickedSide) {
        return new EntityScreen(world, pos, clickedSide);
    }

}

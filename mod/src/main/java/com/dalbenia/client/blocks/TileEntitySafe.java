/*
 * Block entity that holds a safe's balance, its upper limit (50000 by default) and the name of its
 * last accessor, saved to and loaded from NBT under fixed keys. Both setters mark the block entity
 * changed through func_70296_d so the new values are saved.
 */
package com.dalbenia.client.blocks;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntitySafe extends TileEntity {
    public double balance, maxBalance;
    public String lastAccessor;
    public TileEntitySafe() {
        balance = 0;
        maxBalance = 50000;
        lastAccessor = "";
    }

    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // Keys absent from the compound come back as 0 or an empty string, which replaces the
        // constructor defaults.
        balance = compound.func_74769_h("balance");
        maxBalance = compound.func_74769_h("maxBalance");
        lastAccessor = compound.func_74779_i("lastAccessor");

    }

    public void func_145841_b(NBTTagCompound compound) {
        super.func_145841_b(compound);
        compound.func_74780_a("balance", balance);
        compound.func_74780_a("maxBalance", maxBalance);
        compound.func_74778_a("lastAccessor", lastAccessor);
    }

    /**
     * A null accessor keeps the previous name. The balance is not checked against maxBalance here.
     */
    public void setBalance(double b, String accessor) {
        balance = b;
        if (accessor != null) lastAccessor = accessor;
        func_70296_d();
    }
    public void setMaxBalance(double b) {
        maxBalance = b;
        func_70296_d();
    }
}

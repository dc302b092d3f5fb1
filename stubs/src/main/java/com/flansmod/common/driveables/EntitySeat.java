/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import java.util.Arrays;

import com.flansmod.client.gui.GuiDriveableController;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** A seat of a driveable. The local player riding it drives through the controller screen, opened while no other screen is. */
public class EntitySeat extends Entity
{
	public EntityDriveable driveable;

	public EntitySeat(World world)
	{
		super(world);
	}

	public EntitySeat(World world, EntityDriveable driveable)
	{
		this(world);
		this.driveable = driveable;
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		if(driveable == null)
		{
			findDriveable();
		}
		Minecraft mc = Minecraft.func_71410_x();
		if(field_70170_p.field_72995_K && field_70153_n != null && field_70153_n == mc.field_71439_g && mc.field_71462_r == null)
		{
			mc.func_147108_a(new GuiDriveableController(this));
		}
	}

	/** A seat spawned on its own (its spawn data names no driveable) joins the nearest driveable within 16 blocks as its next seat. */
	private void findDriveable()
	{
		double best = 16D * 16D;
		for(Object o : field_70170_p.func_72872_a(EntityDriveable.class, new AxisAlignedBB(field_70165_t - 16D, field_70163_u - 16D, field_70161_v - 16D, field_70165_t + 16D, field_70163_u + 16D, field_70161_v + 16D)))
		{
			Entity e = (Entity)o;
			if(e.func_70068_e(this) < best)
			{
				best = e.func_70068_e(this);
				driveable = (EntityDriveable)e;
			}
		}
		if(driveable != null)
		{
			driveable.seats = Arrays.copyOf(driveable.seats, driveable.seats.length + 1);
			driveable.seats[driveable.seats.length - 1] = this;
		}
	}
}

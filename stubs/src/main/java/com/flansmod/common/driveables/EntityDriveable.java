/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import com.flansmod.common.RotatedAxes;
import com.flansmod.common.types.InfoType;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** A vehicle, plane or mecha. Its seats and wheels are separate entities. */
public abstract class EntityDriveable extends Entity
{
	/** This build's lag compensation: a speed factor for driving, reset to 1 when the timer (ticks) runs out. */
	public static float speedLagModifier = 1F;
	public static int speedLagModifierTimer;

	public String driveableType;
	public DriveableData driveableData;
	public RotatedAxes axes = new RotatedAxes();
	public EntitySeat[] seats = new EntitySeat[0];
	public EntityWheel[] wheels = new EntityWheel[0];

	public EntityDriveable(World world)
	{
		super(world);
	}

	/** A driveable of a type at a place, with a seat entity for each of the type's seats. */
	public EntityDriveable(World world, double x, double y, double z, DriveableType type, DriveableData data)
	{
		this(world);
		func_70107_b(x, y, z);
		driveableType = type.shortName;
		driveableData = data;
		seats = new EntitySeat[type.seats.length];
		for(int i = 0; i < seats.length; i++)
		{
			seats[i] = new EntitySeat(world, this);
		}
	}

	public DriveableType getDriveableType()
	{
		InfoType type = driveableType == null ? null : InfoType.getType(driveableType);
		return type instanceof DriveableType ? (DriveableType)type : null;
	}

	/** The entity in the driver's seat, or null. */
	public Entity getControllingEntity()
	{
		return seats.length == 0 || seats[0] == null ? null : seats[0].field_70153_n;
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		// This stub's update only counts down the lag timer while the driver seat is occupied,
		// while Flan's Mod's driveable update also runs movement and part damage.
		if(getControllingEntity() != null && speedLagModifierTimer > 0 && --speedLagModifierTimer == 0)
		{
			speedLagModifier = 1F;
		}
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import net.minecraft.world.World;

public class EntityVehicle extends EntityDriveable
{
	public EntityVehicle(World world)
	{
		super(world);
	}

	public EntityVehicle(World world, double x, double y, double z, VehicleType type, DriveableData data)
	{
		super(world, x, y, z, type, data);
		wheels = new EntityWheel[type.wheelPositions.length];
		for(int i = 0; i < wheels.length; i++)
		{
			wheels[i] = new EntityWheel(world, this, i);
		}
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import net.minecraft.world.World;

public class EntityPlane extends EntityDriveable
{
	public EntityPlane(World world)
	{
		super(world);
	}

	public EntityPlane(World world, double x, double y, double z, PlaneType type, DriveableData data)
	{
		super(world, x, y, z, type, data);
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import net.minecraft.world.World;

/** A wheel of a vehicle; ID indexes the type's wheel positions. */
public class EntityWheel extends net.minecraft.entity.Entity
{
	public EntityDriveable vehicle;
	public int ID;

	public EntityWheel(World world)
	{
		super(world);
	}

	public EntityWheel(World world, EntityDriveable vehicle, int id)
	{
		this(world);
		this.vehicle = vehicle;
		ID = id;
	}
}

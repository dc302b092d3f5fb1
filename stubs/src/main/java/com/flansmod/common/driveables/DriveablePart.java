/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

/** A part of one driveable entity, with its current health. */
public class DriveablePart
{
	public EnumDriveablePart type;
	public int health;
	public boolean onFire;

	public DriveablePart(EnumDriveablePart type, int health)
	{
		this.type = type;
		this.health = health;
	}
}

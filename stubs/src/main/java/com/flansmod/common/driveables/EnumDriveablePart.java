/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

public enum EnumDriveablePart
{
	core, turret, barrel, nose, tail, bay, topWing, leftWing, rightWing, leftTrack, rightTrack, frontWheel, backWheel, leftWheel, rightWheel, blades;

	/** The name used in NBT keys ("<shortName>_Health"). */
	public String getShortName()
	{
		return name();
	}
}

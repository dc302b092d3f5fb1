/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client.model;

import com.flansmod.common.driveables.DriveableType;

/** A driveable's model; drawing does nothing here. */
public class ModelDriveable
{
	public void render(DriveableType type)
	{
	}
}

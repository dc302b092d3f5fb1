/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import com.flansmod.common.vector.Vector3f;

public class DriveablePosition
{
	public Vector3f position;

	public DriveablePosition(Vector3f position)
	{
		this.position = position;
	}
}

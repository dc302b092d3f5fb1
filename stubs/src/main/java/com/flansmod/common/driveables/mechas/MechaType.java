/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables.mechas;

import com.flansmod.common.driveables.DriveableType;

public class MechaType extends DriveableType
{
	public MechaType(String shortName)
	{
		super(shortName);
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import com.flansmod.common.guns.GunType;

/** A gun the driver fires. */
public class PilotGun
{
	public GunType type;

	public PilotGun(GunType type)
	{
		this.type = type;
	}
}

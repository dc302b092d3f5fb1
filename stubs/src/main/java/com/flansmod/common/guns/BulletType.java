/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.driveables.EnumWeaponType;

public class BulletType extends ShootableType
{
	public EnumWeaponType weaponType = EnumWeaponType.NONE;

	public BulletType(String shortName)
	{
		super(shortName);
	}
}

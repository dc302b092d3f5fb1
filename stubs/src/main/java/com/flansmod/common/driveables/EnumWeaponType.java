/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

public enum EnumWeaponType
{
	NONE, GUN, MISSILE, BOMB, SHELL, MINE
}

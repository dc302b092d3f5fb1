/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.types;

public enum EnumPaintjobRarity
{
	UNKNOWN, COMMON, UNCOMMON, RARE, LEGENDARY
}

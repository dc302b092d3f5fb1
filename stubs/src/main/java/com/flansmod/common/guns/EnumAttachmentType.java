/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

public enum EnumAttachmentType
{
	barrel, sights, stock, grip, generic
}

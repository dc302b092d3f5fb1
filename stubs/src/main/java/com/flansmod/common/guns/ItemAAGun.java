/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.ItemInfoType;

public class ItemAAGun extends ItemInfoType
{
	public AAGunType type;

	public ItemAAGun(AAGunType type)
	{
		super(type);
		this.type = type;
	}
}

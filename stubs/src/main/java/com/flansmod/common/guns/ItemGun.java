/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.ItemInfoType;

public class ItemGun extends ItemInfoType
{
	public GunType type;

	public ItemGun(GunType type)
	{
		super(type);
		this.type = type;
	}

	public GunType GetType()
	{
		return type;
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.ItemInfoType;

public class ItemShootable extends ItemInfoType
{
	public ShootableType type;

	public ItemShootable(ShootableType type)
	{
		super(type);
		this.type = type;
	}
}

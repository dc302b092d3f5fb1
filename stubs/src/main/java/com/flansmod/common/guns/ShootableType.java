/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

/** Ammunition: bullets, shells, grenades. */
public class ShootableType extends InfoType
{
	public ShootableType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemShootable(this);
	}

	public static ShootableType getType(String shortName)
	{
		InfoType type = InfoType.getType(shortName);
		return type instanceof ShootableType ? (ShootableType)type : null;
	}
}

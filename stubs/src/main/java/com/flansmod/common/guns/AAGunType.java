/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import java.util.ArrayList;

import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

/** A stationary anti-aircraft gun. */
public class AAGunType extends InfoType
{
	public ArrayList<BulletType> ammo = new ArrayList<BulletType>();

	public AAGunType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemAAGun(this);
	}
}

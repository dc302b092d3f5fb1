/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import java.util.ArrayList;

import com.flansmod.common.types.InfoType;
import com.flansmod.common.types.PaintableType;

import net.minecraft.item.Item;

public class GunType extends PaintableType
{
	public ArrayList<ShootableType> ammo = new ArrayList<ShootableType>();
	public ArrayList<AttachmentType> allowedAttachments = new ArrayList<AttachmentType>();
	public boolean allowBarrelAttachments, allowScopeAttachments, allowStockAttachments, allowGripAttachments;

	public GunType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemGun(this);
	}

	public boolean isAmmo(ShootableType type)
	{
		return ammo.contains(type);
	}

	public static GunType getGun(String shortName)
	{
		InfoType type = InfoType.getType(shortName);
		return type instanceof GunType ? (GunType)type : null;
	}
}

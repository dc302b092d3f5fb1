/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import net.minecraft.item.Item;

public class PlaneType extends DriveableType
{
	public PlaneType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemPlane(this);
	}
}

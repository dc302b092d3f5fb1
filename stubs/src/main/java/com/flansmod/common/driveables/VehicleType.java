/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import net.minecraft.item.Item;

public class VehicleType extends DriveableType
{
	public VehicleType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemVehicle(this);
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import com.flansmod.common.types.ItemInfoType;

public class ItemVehicle extends ItemInfoType
{
	public VehicleType type;

	public ItemVehicle(VehicleType type)
	{
		super(type);
		this.type = type;
	}
}

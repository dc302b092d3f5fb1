/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import com.flansmod.common.guns.GunType;

/** A seat of a driveable type; seat 0 is the driver's. gunType is null for a seat without a gun. */
public class Seat
{
	public GunType gunType;
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common;

/** Per-player gun state; the shoot times are ticks until the next shot with each hand. */
public class PlayerData
{
	public float shootTimeLeft, shootTimeRight;
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.teams;

import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

public class ArmourType extends InfoType
{
	public double defence;
	public int plateLevel;

	public ArmourType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemTeamArmour(this);
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.teams;

import com.flansmod.common.types.ItemInfoType;

public class ItemTeamArmour extends ItemInfoType
{
	public ArmourType type;

	public ItemTeamArmour(ArmourType type)
	{
		super(type);
		this.type = type;
	}
}

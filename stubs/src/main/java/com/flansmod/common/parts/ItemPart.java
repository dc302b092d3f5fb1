/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.parts;

import com.flansmod.common.types.ItemInfoType;

public class ItemPart extends ItemInfoType
{
	public PartType type;

	public ItemPart(PartType type)
	{
		super(type);
		this.type = type;
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.parts;

import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

public class PartType extends InfoType
{
	public PartType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemPart(this);
	}

	public static PartType getPart(String shortName)
	{
		InfoType type = InfoType.getType(shortName);
		return type instanceof PartType ? (PartType)type : null;
	}
}

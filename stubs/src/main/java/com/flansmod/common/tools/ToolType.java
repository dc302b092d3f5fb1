/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.tools;

import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

public class ToolType extends InfoType
{
	public ToolType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemTool(this);
	}

	public static ToolType getType(String shortName)
	{
		InfoType type = InfoType.getType(shortName);
		return type instanceof ToolType ? (ToolType)type : null;
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.tools;

import com.flansmod.common.types.ItemInfoType;

public class ItemTool extends ItemInfoType
{
	public ToolType type;

	public ItemTool(ToolType type)
	{
		super(type);
		this.type = type;
	}
}

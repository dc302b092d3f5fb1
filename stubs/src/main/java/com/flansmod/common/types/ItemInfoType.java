/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.types;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The item of a content type; it shows the type's name. */
public class ItemInfoType extends Item
{
	public final InfoType infoType;

	public ItemInfoType(InfoType infoType)
	{
		this.infoType = infoType;
	}

	@Override
	public String func_77653_i(ItemStack stack)
	{
		return infoType.name;
	}
}

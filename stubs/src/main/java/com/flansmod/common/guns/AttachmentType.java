/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.PaintableType;

import net.minecraft.item.Item;

public class AttachmentType extends PaintableType
{
	public EnumAttachmentType type = EnumAttachmentType.generic;

	public AttachmentType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected Item makeItem()
	{
		return new ItemAttachment(this);
	}
}

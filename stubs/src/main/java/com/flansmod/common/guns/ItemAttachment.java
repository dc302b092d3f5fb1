/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.ItemInfoType;

public class ItemAttachment extends ItemInfoType
{
	public AttachmentType type;

	public ItemAttachment(AttachmentType type)
	{
		super(type);
		this.type = type;
	}
}

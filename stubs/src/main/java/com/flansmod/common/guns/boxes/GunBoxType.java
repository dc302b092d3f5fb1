/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns.boxes;

import com.flansmod.common.FlansMod;
import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

/** A gun box: its block is registered as "flansmod:<shortName>" and held as that block's item. */
public class GunBoxType extends InfoType
{
	public BlockGunBox block;

	public GunBoxType(String shortName)
	{
		super(shortName);
	}

	@Override
	protected void register()
	{
		block = new BlockGunBox(this);
		FlansMod.registerBlock(block, shortName);
		item = Item.func_150898_a(block);
	}

	public static GunBoxType getBox(String shortName)
	{
		InfoType type = InfoType.getType(shortName);
		return type instanceof GunBoxType ? (GunBoxType)type : null;
	}
}

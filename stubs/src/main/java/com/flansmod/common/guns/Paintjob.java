/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.guns;

import com.flansmod.common.types.EnumPaintjobRarity;
import com.flansmod.common.types.InfoType;
import com.flansmod.common.types.PaintableType;

/** A look of a paintable type; ID is its index in the parent's list (the item damage that shows it). */
public class Paintjob
{
	public PaintableType parent;
	public int ID;
	public String iconName;
	public EnumPaintjobRarity rarity = EnumPaintjobRarity.UNKNOWN;

	public Paintjob(PaintableType parent, String iconName)
	{
		this.parent = parent;
		this.iconName = iconName;
		ID = parent.paintjobs.size();
		parent.paintjobs.add(this);
	}

	/** The hash a paintjob is sent as: of "<parent shortName>_<iconName>". */
	@Override
	public int hashCode()
	{
		return (parent.shortName + "_" + iconName).hashCode();
	}

	public static Paintjob GetPaintjob(int hash)
	{
		for(InfoType type : InfoType.infoTypes)
		{
			if(type instanceof PaintableType)
			{
				for(Paintjob paintjob : ((PaintableType)type).paintjobs)
				{
					if(paintjob.hashCode() == hash)
					{
						return paintjob;
					}
				}
			}
		}
		return null;
	}
}

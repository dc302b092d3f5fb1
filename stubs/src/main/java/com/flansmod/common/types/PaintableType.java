/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.types;

import java.util.ArrayList;

import com.flansmod.common.guns.Paintjob;

/** A type with paintjobs; paintjob 0 is the default look, made with the type. */
public class PaintableType extends InfoType
{
	public ArrayList<Paintjob> paintjobs = new ArrayList<Paintjob>();

	public PaintableType(String shortName)
	{
		super(shortName);
		new Paintjob(this, shortName);
	}

	public Paintjob getPaintjob(int id)
	{
		return id >= 0 && id < paintjobs.size() ? paintjobs.get(id) : null;
	}

	/** The paintjob of that icon name, else the default one (as Flan's does). */
	public Paintjob getPaintjob(String iconName)
	{
		for(Paintjob paintjob : paintjobs)
		{
			if(paintjob.iconName.equals(iconName))
			{
				return paintjob;
			}
		}
		return paintjobs.get(0);
	}

	public static PaintableType GetPaintableType(int hash)
	{
		InfoType type = getType(hash);
		return type instanceof PaintableType ? (PaintableType)type : null;
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import java.util.HashMap;

import com.flansmod.common.vector.Vector3f;

import net.minecraft.nbt.NBTTagCompound;

/** The saved state of one driveable: part health and fire (from "<part>_Health", "<part>_Fire"), paint colour. */
public class DriveableData
{
	public HashMap<EnumDriveablePart, DriveablePart> parts = new HashMap<EnumDriveablePart, DriveablePart>();
	public Vector3f color3f = new Vector3f(1F, 1F, 1F);

	public DriveableData(NBTTagCompound tags)
	{
		for(EnumDriveablePart part : EnumDriveablePart.values())
		{
			String key = part.getShortName() + "_Health";
			if(tags.func_74764_b(key))
			{
				DriveablePart p = new DriveablePart(part, tags.func_74762_e(key));
				p.onFire = tags.func_74767_n(part.getShortName() + "_Fire");
				parts.put(part, p);
			}
		}
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

import java.util.ArrayList;
import java.util.HashMap;

import com.flansmod.client.model.ModelDriveable;
import com.flansmod.common.guns.BulletType;
import com.flansmod.common.types.PaintableType;

import net.minecraft.item.ItemStack;

/** Vehicles, planes and mechas; every one created is listed in types. A type has a core part (full health 100 unless set). */
public class DriveableType extends PaintableType
{
	public static ArrayList<DriveableType> types = new ArrayList<DriveableType>();

	public HashMap<EnumDriveablePart, CollisionBox> health = new HashMap<EnumDriveablePart, CollisionBox>();
	public EnumWeaponType primary = EnumWeaponType.NONE, secondary = EnumWeaponType.NONE;
	public ArrayList<PilotGun> pilotGuns = new ArrayList<PilotGun>();
	public ArrayList<BulletType> ammo = new ArrayList<BulletType>();
	/** What building one takes. */
	public ArrayList<ItemStack> driveableRecipe = new ArrayList<ItemStack>();
	public Seat[] seats = new Seat[] {new Seat()};
	public DriveablePosition[] wheelPositions = new DriveablePosition[0];
	public int numPassengers, numCargoSlots, numFlareSlots, numMissileSlots, numBombSlots;
	public float modelScale = 1F, cameraDistance = 5F;
	public ModelDriveable model = new ModelDriveable();

	public DriveableType(String shortName)
	{
		super(shortName);
		health.put(EnumDriveablePart.core, new CollisionBox(100));
		types.add(this);
	}

	/** The pilot guns plus the seats with a gun. */
	public int ammoSlots()
	{
		int n = pilotGuns.size();
		for(Seat seat : seats)
		{
			if(seat.gunType != null)
			{
				n++;
			}
		}
		return n;
	}
}

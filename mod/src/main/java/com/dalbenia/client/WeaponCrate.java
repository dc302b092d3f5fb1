/*
 * Builds one shared list of paintjobs, each tagged with a rarity, and draws a random one weighted
 * by rarity. The first constructor call fills the static paintjobs list through init, and later
 * instances reuse it. init turns each name and paintjob pair into a Paintjob looked up from its
 * PaintableType and writes the rarity onto it. getTarget sums the per-rarity weights over the
 * whole list and walks it, subtracting weights until a random pick is used up. GetRewardBox only
 * reads the static boxes map.
 */
package com.dalbenia.client;

import com.flansmod.common.FlansMod;
import com.flansmod.common.guns.Paintjob;
import com.flansmod.common.types.EnumPaintjobRarity;
import com.flansmod.common.types.PaintableType;

import java.util.ArrayList;
import java.util.HashMap;

public class WeaponCrate
{
	/**
	 * Static, so every WeaponCrate draws from the same list; it is filled only while empty, so
	 * init runs again only if the list has been emptied.
	 */
	public static ArrayList<Paintjob> paintjobs = new ArrayList<Paintjob>();

	/**
	 * Non-static inner class, so instances need an enclosing WeaponCrate, which the instance
	 * method init supplies. Each entry is only a recipe: name selects the PaintableType, paintjob
	 * selects the skin, and rarity is copied onto the result.
	 */
	class CrateWeapon
	{
		String name, paintjob;
		EnumPaintjobRarity rarity;
		
		public CrateWeapon(String _name, String _paintjob, EnumPaintjobRarity _rarity)
		{
			name = _name;
			paintjob = _paintjob;
			rarity = _rarity;
		}
	}
	
	/**
	 * Indexed by rarity ordinal, so it needs one slot per EnumPaintjobRarity constant in
	 * declaration order; an ordinal of five or more would throw in getTarget. The weight applies
	 * per entry, so a rarity's overall share is its weight times how many entries carry it.
	 */
	public static float[] weightPerRarity = new float[] {
		3F,
		7F,
		5F,
		3F,
		1F
	};
	
	/**
	 * Keyed by the hashCode of a box name, so two names with equal hash codes share one slot.
	 */
	private static HashMap<Integer, WeaponCrate> boxes = new HashMap<Integer, WeaponCrate>();
	
	public WeaponCrate()
	{
		// Keeps each new instance from adding the same entries to the shared list again.
		if(paintjobs.isEmpty())
		{
			init();
		}
	}
	
	private void init()
	{
		// Built locally and dropped after the loop; only the resolved Paintjob objects survive in
		// paintjobs.
		ArrayList<CrateWeapon> w = new ArrayList<CrateWeapon>();
		
		//Common
		w.add(new CrateWeapon("ak47", "", EnumPaintjobRarity.COMMON));
		// An empty paintjob string means the loop below uses the weapon's paintjob at index 0.
		w.add(new CrateWeapon("m16a4", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("acr", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("fnscar", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("g36", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("m1014", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("w1200", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("r870", "", EnumPaintjobRarity.COMMON));
		
		w.add(new CrateWeapon("judge", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("m9", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("jury", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("glock", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("makarov", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("desertEagle", "", EnumPaintjobRarity.COMMON));
		
		w.add(new CrateWeapon("p90", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("bizon", "", EnumPaintjobRarity.COMMON));
		
		w.add(new CrateWeapon("rpd", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("l86", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("m249", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("dragunov", "", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("aa12", "", EnumPaintjobRarity.COMMON));
		
		// A weapon name may appear several times, and each entry becomes a separate list element
		// with its own weight, so "ak47" here and at the top of the list are two separate
		// candidates.
		w.add(new CrateWeapon("ak47", "AK47_Birch", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("dragunov", "Dragunov_Birch", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("m1887", "M1887_Birch", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("r870", "R870_Birch", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("rpd", "RPD_Birch", EnumPaintjobRarity.COMMON));
		w.add(new CrateWeapon("rpk", "RPK_Birch", EnumPaintjobRarity.COMMON));
		
		//Uncommon
		w.add(new CrateWeapon("g3", "", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m14", "", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("gl1", "", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("r700", "", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m21", "", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m40a3", "", EnumPaintjobRarity.UNCOMMON));
		
		// Rarity belongs to each entry rather than to the weapon, so different skins of one weapon
		// fall into different rarity groups.
		w.add(new CrateWeapon("aa12", "AA12_Undergrowth", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("acr", "ACR_Red", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("acr", "ACR_Aquatic", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("acr", "ACR_RoyalGreen", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("ak47", "AK47_RedLine", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("aug", "AUG_Green", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("bizon", "Bizon_Orange", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("bizon", "Bizon_Blue", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("desertEagle", "DesertEagle_Neon", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("desertEagle", "DesertEagle_Venom", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("dragunov", "Dragunov_Grey", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("fnscar", "FNSCAR_TwoTone", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("g36", "G36_Prismarine", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("gl1", "GL1_Birch", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("glock", "Glock_Venom", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("judge", "Judge_Black", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("judge", "Judge_Silver", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("l86", "L86_Red", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("l86", "L86_Green", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("l86", "L86_Blue", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m1014", "M1014_White", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m1887", "M1887_Black", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m1887", "M1887_Jungle", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m249", "M249_White", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m9", "M9_Sand", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("m9", "M9_Venom", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("mtar", "MTAR_Green", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("makarov", "Makarov_Brown", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("p90", "P90_Aqua", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("p90", "P90_Periwinkle", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("r870", "R870_Redwood", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("rpd", "RPD_Gross", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("spas", "SPAS_White", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("spas", "SPAS_Blue", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("stinger", "Stinger_Pink", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("uzi", "MiniUzi_Red", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("uzi", "MiniUzi_Yellow", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("w1200", "W1200_Blue", EnumPaintjobRarity.UNCOMMON));
		w.add(new CrateWeapon("w1200", "W1200_Periwinkle", EnumPaintjobRarity.UNCOMMON));
		
		//Rare
		w.add(new CrateWeapon("acr", "ACR_Electric", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("ak47", "AK47_JungleCamo", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("bizon", "Bizon_Newspaper", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("desertEagle", "DesertEagle_CoralSnake", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("desertEagle", "DesertEagle_Gold", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("executioner", "Executioner_Order", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("executioner", "Executioner_Chaos", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("fnscar", "FNSCAR_Green", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("fnscar", "FNSCAR_Newspaper", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("g3", "G3_Blue", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("g3", "G3_Quartz", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("g36", "G36_Devgru", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("gl1", "GL1_Blackwood", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("gl1", "GL1_Static", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("gl6", "GL6_Yellow", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("gl6", "GL6_Red", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("gl6", "GL6_Lurid", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("glock", "Glock_Fade", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("glock", "Glock_Cottonmouth", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("judge", "Judge_Order", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("judge", "Judge_Chaos", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("jury", "Jury_Order", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("jury", "Jury_Chaos", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("jury", "Jury_Thunderbolt", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("jury", "Jury_Lightning", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("l96", "L96_Demon", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("l96", "L96_Blue", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m1014", "M1014_Newspaper", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m14", "M14_Purple", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m14", "M14_Red", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m14", "M14_Royal_Green", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m16a4", "M16A4_Howl", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m16a4", "M16A4_Orange", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m21", "M21_Red", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m21", "M21_Jungle", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m21", "M21_RoyalGreen", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m249", "M249_Hazard", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m40a3", "M40A3_Ice", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m40a3", "M40A3_Static", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m72law", "M72LAW_Blue", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("m9", "M9_Midnight", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("makarov", "Makarov_Cobra", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("p90", "P90_Obsidian", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("r700", "R700_Red", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("r700", "R700_Blue", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("r700", "R700_Markings", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("r870", "R870_VroomVroom", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("rpd", "RPD_Static", EnumPaintjobRarity.RARE));
		w.add(new CrateWeapon("w1200", "W1200_Zebra", EnumPaintjobRarity.RARE));
		
		//Legendary
		w.add(new CrateWeapon("aa12", "AA12_Magma", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("barrett", "Barrett_Periwinkle", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("barrett", "Barrett_Hazard", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("dragunov", "Dragunov_Rainbow", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("minigun", "Minigun_Candy", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("minigun", "Minigun_Rainbow", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("minigun", "Minigun_Steampunk", EnumPaintjobRarity.LEGENDARY));
		w.add(new CrateWeapon("acr", "ACR_QuackQuack", EnumPaintjobRarity.LEGENDARY));

		
		for(CrateWeapon weapon : w)
		{
			// The lookup key is the hashCode of the weapon name, so a name differing even in case,
			// such as "deserteagle" for "desertEagle", gives a different key.
			PaintableType type = PaintableType.GetPaintableType(weapon.name.hashCode());
			Paintjob paintjob;
			if(weapon.paintjob.equals(""))
			{
				paintjob = type.getPaintjob(0);
			}
			else
			{
				paintjob = type.getPaintjob(weapon.paintjob);
			}
			// The rarity is written onto the Paintjob returned by the type rather than kept beside
			// it, and getTarget reads it back from there.
			paintjob.rarity = weapon.rarity;
			paintjobs.add(paintjob);
		}
	}
	
	/**
	 * Plain map lookup that returns null when no crate is stored under that hash.
	 */
	public static WeaponCrate GetRewardBox(int boxHash)
	{
		return boxes.get(boxHash);
	}
	
	/**
	 * Looks up by the name's hashCode, matching how boxes is keyed.
	 */
	public static WeaponCrate GetRewardBox(String name)
	{
		return GetRewardBox(name.hashCode());
	}
	
	/**
	 * Weighted draw over the whole list: each paintjob's chance is its rarity weight divided by
	 * the sum of all weights.
	 */
	public Paintjob getTarget()
	{
		float totalWeight = 0;
		for(int i = 0; i < paintjobs.size(); i++)
		{
			// The total is recomputed on every call because it depends on the rarity currently set
			// on each Paintjob.
			totalWeight += weightPerRarity[paintjobs.get(i).rarity.ordinal()];
		}
		float pick = FlansMod.Pick(totalWeight);
		for(int i = 0; i < paintjobs.size(); i++)
		{
			// Worked example: with three entries weighing 7, 5 and 1 (total 13) and a pick of 9,
			// the first step leaves 2 and the second leaves -3, so the second entry is returned; a
			// pick of 0 returns the first entry.
			pick -= weightPerRarity[paintjobs.get(i).rarity.ordinal()];
			if(pick <= 0) 
			{
				return paintjobs.get(i);
			}
		}
		// Reached when the list is empty (total 0, so neither loop runs) or when the pick is
		// larger than the summed weights; the caller then gets null.
		FlansMod.Assert(false,"How did we not pick something?");
		return null;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

/** A spawn egg; its metadata is the numeric id of the entity it spawns. */
public class ItemMonsterPlacer extends Item
{
	/** Entity names by numeric id (the host's entity list: only a few vanilla mobs). */
	public static final Map<Integer, String> ENTITY_NAMES = new HashMap<Integer, String>();

	static
	{
		String[] names = {"50 Creeper", "51 Skeleton", "52 Spider", "54 Zombie", "55 Slime", "58 Enderman", "90 Pig", "91 Sheep", "92 Cow", "93 Chicken", "120 Villager"};
		for(String s : names)
		{
			ENTITY_NAMES.put(Integer.valueOf(s.split(" ")[0]), s.split(" ")[1]);
		}
	}

	/** Forge: the name of the entity the stack spawns, or null. */
	public static String getEntityName(ItemStack stack)
	{
		return ENTITY_NAMES.get(stack.func_77960_j());
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules
{
	/**
	 * The rules are fixed, fewer than Minecraft's, and have no setter.
	 */
	private final Map<String, String> rules = new HashMap<String, String>();

	public GameRules()
	{
		for(String rule : new String[] {"doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops", "doEntityDrops", "naturalRegeneration", "doDaylightCycle", "showDeathMessages"})
		{
			rules.put(rule, "true");
		}
		rules.put("keepInventory", "false");
	}

	public boolean func_82766_b(String rule)
	{
		return "true".equals(rules.get(rule));
	}
}

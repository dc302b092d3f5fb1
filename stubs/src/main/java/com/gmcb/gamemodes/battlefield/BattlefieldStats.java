/* Stand-in for the game's gamemode plugin (server side): only the members this mod calls. */
package com.gmcb.gamemodes.battlefield;

/** Battlefield progression: levels[i] is the xp needed for level i + 1 (1000 more per level). */
public class BattlefieldStats
{
	public static int[] levels = new int[100];

	static
	{
		for(int i = 0; i < levels.length; i++)
		{
			levels[i] = i * 1000;
		}
	}
}

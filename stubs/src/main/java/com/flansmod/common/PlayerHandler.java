/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;

/** Holds one PlayerData per player name and side. */
public class PlayerHandler
{
	private static final HashMap<String, PlayerData> clientData = new HashMap<String, PlayerData>(), serverData = new HashMap<String, PlayerData>();

	public static PlayerData getPlayerData(EntityPlayer player, Side side)
	{
		if(player == null)
		{
			return null;
		}
		HashMap<String, PlayerData> data = side == Side.CLIENT ? clientData : serverData;
		String name = player.func_70005_c_();
		if(!data.containsKey(name))
		{
			data.put(name, new PlayerData());
		}
		return data.get(name);
	}
}

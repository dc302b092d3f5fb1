/* Stand-in for the game's server (loaded only on the server side): each call prints what it received. */
package com.dalbenia.util;

import net.minecraft.client.main.Console;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;

/** The screen is the mod's EntityScreen (not visible here), taken as an entity. */
public class SignClick
{
	public static void updateScreen(Entity screen)
	{
		BlockPos pos = screen.func_180425_c();
		Console.print("server: screen " + screen.func_145782_y() + " update at " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
	}

	public static void click(EntityPlayer player, BlockPos pos, Entity screen)
	{
		Console.print("server: screen " + screen.func_145782_y() + " clicked by " + player.func_70005_c_() + " at " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
	}
}

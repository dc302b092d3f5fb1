/* Stand-in for the game's server (loaded only on the server side): each call prints what it received. */
package com.dalbenia.shop;

import net.minecraft.client.main.Console;
import net.minecraft.entity.player.EntityPlayer;

public class ShopPlayerUtils
{
	public static void confirmCrateOpening(EntityPlayer player)
	{
		Console.print("server: crate opening confirmed for " + player.func_70005_c_());
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client;

import net.minecraft.client.Minecraft;

public class FlansModClient
{
	public static Minecraft minecraft = Minecraft.func_71410_x();
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client;

import com.flansmod.common.types.InfoType;

import net.minecraft.util.ResourceLocation;

public class FlansModResourceHandler
{
	public static ResourceLocation getTexture(InfoType type)
	{
		return new ResourceLocation("flansmod", "skins/" + type.shortName + ".png");
	}

	public static ResourceLocation getSound(String name)
	{
		return new ResourceLocation("flansmod", name);
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Textures by location; binding is a GL call and does nothing. */
public class TextureManager
{
	private final Map<ResourceLocation, ITextureObject> textures = new HashMap<ResourceLocation, ITextureObject>();

	public void func_110577_a(ResourceLocation location) {}

	/**
	 * Stores without loading and always returns true; the real one loads and can return false.
	 */
	public boolean func_110579_a(ResourceLocation location, ITextureObject texture)
	{
		textures.put(location, texture);
		return true;
	}

	public ITextureObject func_110581_b(ResourceLocation location)
	{
		return textures.get(location);
	}
}

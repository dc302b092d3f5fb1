/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/** A sound at a place, with its volume and pitch. */
public class PositionedSoundRecord implements ISound
{
	/**
	 * Every argument is dropped; the real record keeps them.
	 */
	public PositionedSoundRecord(ResourceLocation sound, float volume, float pitch, float x, float y, float z)
	{
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.audio;

/** Plays sounds: there is no audio device here, so nothing is heard. */
public class SoundHandler
{
	public void func_147682_a(ISound sound)
	{
	}
}

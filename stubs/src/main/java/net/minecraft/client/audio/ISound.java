/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.audio;

/** A sound to play. */
public interface ISound
{
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world.storage;

/** The saved worlds: getWorldInfo gives null for a world that was never saved. */
public interface ISaveFormat
{
	WorldInfo func_75803_c(String saveName);
}

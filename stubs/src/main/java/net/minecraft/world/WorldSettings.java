/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world;

/** How a new world is made; nothing of it is used here. */
public final class WorldSettings
{
}

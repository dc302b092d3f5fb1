/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

/** No members are called directly; its shader fields are reached by reflection under names a real client lacks. */
public class EntityRenderer
{
}

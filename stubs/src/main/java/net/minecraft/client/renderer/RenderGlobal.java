/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

public class RenderGlobal
{
	/** displayListEntitiesDirty, set by reflection when the render distance changes. */
	private boolean field_147595_R = true;
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

public class OpenGlHelper
{
	public static int field_77476_b = 0x84C1;

	/**
	 * Keeps no lightmap coordinates; the real method sends them to GL.
	 */
	public static void func_77475_a(int unit, float x, float y) {}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

public class RenderHelper
{
	/**
	 * These bodies are empty; the real methods switch GL lighting.
	 */
	public static void func_74518_a() {}
	public static void func_74519_b() {}
	public static void func_74520_c() {}
}

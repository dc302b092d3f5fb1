/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

public class Tessellator
{
	private static final Tessellator INSTANCE = new Tessellator();
	private final WorldRenderer renderer = new WorldRenderer();

	public static Tessellator func_178181_a()
	{
		return INSTANCE;
	}

	public WorldRenderer func_178180_c()
	{
		return renderer;
	}

	/**
	 * Draws nothing; the real draw also resets the buffer.
	 */
	public void func_78381_a() {}
}

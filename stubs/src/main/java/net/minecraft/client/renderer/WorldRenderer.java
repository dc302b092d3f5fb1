/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Vertex building; nothing is kept, each call returns this for chaining. */
public class WorldRenderer
{
	/**
	 * There is no check for a second begin; the real one throws while already building.
	 */
	public void func_181668_a(int mode, VertexFormat format) {}

	public WorldRenderer func_181662_b(double x, double y, double z)
	{
		return this;
	}

	public WorldRenderer func_181673_a(double u, double v)
	{
		return this;
	}

	public WorldRenderer func_181663_c(float x, float y, float z)
	{
		return this;
	}

	public WorldRenderer func_181666_a(float r, float g, float b, float a)
	{
		return this;
	}

	public void func_181675_d() {}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats
{
	/**
	 * All three are empty formats, with none of the real element lists.
	 */
	public static final VertexFormat field_181705_e = new VertexFormat();
	public static final VertexFormat field_181706_f = new VertexFormat();
	public static final VertexFormat field_181710_j = new VertexFormat();
}

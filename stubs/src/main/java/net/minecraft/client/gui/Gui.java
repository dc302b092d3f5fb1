/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

/** Drawing helpers: shapes and textures do nothing, strings go through the font renderer (which prints them). */
public class Gui
{
	protected float field_73735_i;

	public static void func_73734_a(int left, int top, int right, int bottom, int color)
	{
	}

	protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor)
	{
	}

	public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color)
	{
		fontRenderer.func_175063_a(text, (float)(x - fontRenderer.func_78256_a(text) / 2), (float)y, color);
	}

	public void func_73731_b(FontRenderer fontRenderer, String text, int x, int y, int color)
	{
		fontRenderer.func_175063_a(text, (float)x, (float)y, color);
	}

	public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height)
	{
	}

	public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
	{
	}
}

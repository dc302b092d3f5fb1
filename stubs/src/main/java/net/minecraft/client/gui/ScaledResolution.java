/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI size: the largest scale that keeps at least 320x240 GUI pixels. */
public class ScaledResolution
{
	private final int scaledWidth;
	private final int scaledHeight;

	public ScaledResolution(Minecraft mc)
	{
		this(mc, mc.field_71443_c, mc.field_71440_d);
	}

	public ScaledResolution(Minecraft mc, int width, int height)
	{
		int scale = 1;
		// Ignores Minecraft's GUI Scale option and Unicode-font rule, always taking the largest
		// scale.
		while(width / (scale + 1) >= 320 && height / (scale + 1) >= 240)
		{
			scale++;
		}
		scaledWidth = width / scale;
		scaledHeight = height / scale;
	}

	public int func_78326_a()
	{
		return scaledWidth;
	}

	public int func_78328_b()
	{
		return scaledHeight;
	}
}

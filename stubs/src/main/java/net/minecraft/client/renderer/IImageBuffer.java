/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer
{
	BufferedImage func_78432_a(BufferedImage image);

	void func_152634_a();
}

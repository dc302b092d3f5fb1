/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public class ImageBufferDownload implements IImageBuffer
{
	/**
	 * Returns the image unchanged; the real one copies it into the player-skin layout.
	 */
	public BufferedImage func_78432_a(BufferedImage image)
	{
		return image;
	}

	public void func_152634_a() {}
}

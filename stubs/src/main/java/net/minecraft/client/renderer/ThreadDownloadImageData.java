/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

import java.io.File;

import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.util.ResourceLocation;

/** A texture to be fetched from a URL into a cache file; without a display nothing is fetched or uploaded. */
public class ThreadDownloadImageData implements ITextureObject
{
	public final File cacheFile;
	public final String imageUrl;

	/**
	 * fallback and buffer are dropped; the real class keeps both.
	 */
	public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation fallback, IImageBuffer buffer)
	{
		this.cacheFile = cacheFile;
		this.imageUrl = imageUrl;
	}
}

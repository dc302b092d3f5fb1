/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

/** Posted before (Pre) and after (Post) the block/item texture atlas is built. */
public class TextureStitchEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	/**
	 * Forge's stitch events also carry the texture map; these carry nothing.
	 */
	public static class Pre extends TextureStitchEvent
	{
	}

	public static class Post extends TextureStitchEvent
	{
	}
}

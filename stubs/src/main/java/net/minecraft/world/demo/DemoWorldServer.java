/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world.demo;

import net.minecraft.world.WorldSettings;

/** The demo world; only its settings are used. */
public class DemoWorldServer
{
	/**
	 * An empty settings object here, unlike Minecraft's, which carries the demo world's seed and
	 * game mode.
	 */
	public static final WorldSettings field_73071_a = new WorldSettings();
}

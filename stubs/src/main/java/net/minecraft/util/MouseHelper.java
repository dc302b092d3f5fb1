/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import org.lwjgl.input.Mouse;

/** Takes the mouse for looking around while no screen is open, and lets it go for a screen. */
public class MouseHelper
{
	public void func_74372_a()
	{
		Mouse.setGrabbed(true);
	}

	public void func_74373_b()
	{
		// Minecraft also recentres the cursor before releasing it.
		Mouse.setGrabbed(false);
	}
}

/* Stand-in for LWJGL 2's GL and input layer (natives exist only for x86 and need a display): GL calls do nothing, key and mouse state is what the console set. */
package org.lwjgl;

import net.minecraft.client.main.Console;

public class Sys
{
	/** Opens the URL in the browser: prints it. */
	public static boolean openURL(String url)
	{
		Console.print("open URL: " + url);
		// Always true, even though nothing is opened.
		return true;
	}
}

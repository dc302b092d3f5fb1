/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common;

import net.minecraft.client.main.Console;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	/** Tests set this to false so exitJava only prints. */
	public static boolean exitEnabled = true;
	/** FML's bus: ticks, key input, connection and player events. */
	private final EventBus eventBus = new EventBus();

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	public EventBus bus()
	{
		return eventBus;
	}

	/**
	 * Always CLIENT here; FML answers SERVER when called on the integrated server's thread.
	 */
	public Side getEffectiveSide()
	{
		return Side.CLIENT;
	}

	public void exitJava(int exitCode, boolean hardExit)
	{
		Console.print("exitJava(" + exitCode + ")");
		if(!exitEnabled)
		{
			return;
		}
		Console.out.flush();
		if(hardExit)
		{
			Runtime.getRuntime().halt(exitCode);
		}
		System.exit(exitCode);
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.gameevent;

/** Posted on the FML bus after a key or mouse button changes while no screen is open. */
public class InputEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public static class KeyInputEvent extends InputEvent
	{
	}

	public static class MouseInputEvent extends InputEvent
	{
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.eventhandler;

import java.util.ArrayList;
import java.util.List;

/** Every listener registered on any bus, in registration order. */
public class ListenerList
{
	static final List<IEventListener> ALL = new ArrayList<IEventListener>();

	public IEventListener[] getListeners(int busID)
	{
		// busID is ignored, unlike Forge's per-bus, per-event lists.
		return ALL.toArray(new IEventListener[ALL.size()]);
	}
}

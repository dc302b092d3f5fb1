/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.eventhandler;

/** Base of every event; cancelable events answer true to isCancelable(). */
public class Event
{
	private boolean canceled;
	/**
	 * Shared by all event classes here, unlike Forge's per-class listener lists.
	 */
	private static final ListenerList LISTENERS = new ListenerList();

	public boolean isCancelable()
	{
		return false;
	}

	public boolean isCanceled()
	{
		return canceled;
	}

	public void setCanceled(boolean cancel)
	{
		if(!isCancelable())
		{
			throw new IllegalArgumentException("Attempted to cancel a non cancelable event: " + getClass().getName());
		}
		canceled = cancel;
	}

	public ListenerList getListenerList()
	{
		return LISTENERS;
	}
}

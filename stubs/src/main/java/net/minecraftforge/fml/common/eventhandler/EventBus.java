/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Calls the @SubscribeEvent methods of registered objects whose parameter type the event is, by priority. */
public class EventBus
{
	private final List<ASMEventHandler> handlers = new ArrayList<ASMEventHandler>();

	public void register(Object target)
	{
		for(Method method : target.getClass().getMethods())
		{
			// A @SubscribeEvent method without exactly one Event parameter is skipped here; Forge
			// throws IllegalArgumentException.
			if(method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
			{
				ASMEventHandler handler = new ASMEventHandler(target, method);
				handlers.add(handler);
				ListenerList.ALL.add(handler);
			}
		}
		Collections.sort(handlers, new Comparator<ASMEventHandler>()
		{
			@Override
			public int compare(ASMEventHandler a, ASMEventHandler b)
			{
				return a.subInfo.priority().compareTo(b.subInfo.priority());
			}
		});
	}

	public void unregister(Object target)
	{
		for(int i = handlers.size() - 1; i >= 0; i--)
		{
			if(handlers.get(i).target == target)
			{
				ListenerList.ALL.remove(handlers.remove(i));
			}
		}
	}

	/** Returns true when the event was canceled. */
	public boolean post(Event event)
	{
		for(ASMEventHandler handler : new ArrayList<ASMEventHandler>(handlers))
		{
			handler.invoke(event);
		}
		return event.isCancelable() && event.isCanceled();
	}
}

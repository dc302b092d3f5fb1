/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls one @SubscribeEvent method for events of its parameter's type. */
public class ASMEventHandler implements IEventListener
{
	final Object target;
	final Method method;
	final SubscribeEvent subInfo;

	ASMEventHandler(Object target, Method method)
	{
		this.target = target;
		this.method = method;
		this.subInfo = method.getAnnotation(SubscribeEvent.class);
		method.setAccessible(true);
	}

	/**
	 * Calls the method by reflection, where Forge's generates a class with ASM that calls it
	 * directly.
	 */
	@Override
	public void invoke(Event event)
	{
		if(!method.getParameterTypes()[0].isInstance(event) || (event.isCanceled() && !subInfo.receiveCanceled()))
		{
			return;
		}
		try
		{
			method.invoke(target, event);
		}
		catch(InvocationTargetException e)
		{
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		}
		catch(IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString()
	{
		return "ASM: " + target + " " + method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
	}
}

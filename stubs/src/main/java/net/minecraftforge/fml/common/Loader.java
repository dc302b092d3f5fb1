/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/** Loads @Mod classes: creates each, fills its @Mod.Instance fields, then calls pre-init (all mods), then init (all mods). */
public class Loader
{
	private static final Map<String, Object> MODS = new LinkedHashMap<String, Object>();
	private static String activeModId = "minecraft";

	public static void loadMods(Class<?>... modClasses) throws Exception
	{
		for(Class<?> modClass : modClasses)
		{
			MODS.put(modClass.getAnnotation(Mod.class).modid(), modClass.newInstance());
		}
		for(Object mod : MODS.values())
		{
			for(Field field : mod.getClass().getDeclaredFields())
			{
				Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
				if(instance != null)
				{
					field.setAccessible(true);
					field.set(Modifier.isStatic(field.getModifiers()) ? null : mod, instance.value().isEmpty() ? mod : MODS.get(instance.value()));
				}
			}
		}
		// Only these two stages run here; FML also posts construction, post-init and load-complete
		// events to @EventHandler methods.
		callHandlers(new FMLPreInitializationEvent());
		callHandlers(new FMLInitializationEvent());
		activeModId = "minecraft";
	}

	private static void callHandlers(Object event) throws Exception
	{
		for(Map.Entry<String, Object> mod : MODS.entrySet())
		{
			activeModId = mod.getKey();
			for(Method method : mod.getValue().getClass().getDeclaredMethods())
			{
				if(method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event))
				{
					method.setAccessible(true);
					try
					{
						method.invoke(mod.getValue(), event);
					}
					catch(InvocationTargetException e)
					{
						throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
					}
				}
			}
		}
	}

	/** The id of the mod whose handler is running ("minecraft" outside loading). */
	public static String activeModId()
	{
		return activeModId;
	}

	public static String modId(Object mod)
	{
		return mod.getClass().getAnnotation(Mod.class).modid();
	}
}

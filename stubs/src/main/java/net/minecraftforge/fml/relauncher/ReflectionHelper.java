/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper
{
	public static class UnableToFindFieldException extends RuntimeException
	{
		public UnableToFindFieldException(String[] fieldNames, Exception cause)
		{
			super("none of the fields " + Arrays.toString(fieldNames), cause);
		}
	}

	/** The first declared field of the class with one of the names, made accessible. */
	public static Field findField(Class<?> clazz, String... fieldNames)
	{
		Exception failure = null;
		for(String name : fieldNames)
		{
			try
			{
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch(Exception e)
			{
				failure = e;
			}
		}
		throw new UnableToFindFieldException(fieldNames, failure);
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): the console's command for Flan's Mod content, see README. */
package net.minecraft.client.main;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import com.flansmod.common.types.InfoType;

import net.minecraft.item.Item;

/** flan <Type> <shortName> [field=value...]: makes a content type (which registers itself and its item), sets its public fields. */
public class FlanCommands
{
	private static final String[] PACKAGES = {"types", "guns", "guns.boxes", "driveables", "driveables.mechas", "parts", "tools", "teams"};

	/** Also loads FlansMod now, so its own items and blocks get their ids at start. */
	public static void register()
	{
		try
		{
			Class.forName("com.flansmod.common.FlansMod");
		}
		catch(ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
		Console.register("flan", FlanCommands::flan);
	}

	private static void flan(String[] args) throws Exception
	{
		if(args.length < 2)
		{
			throw new IllegalArgumentException("usage: flan <Type> <shortName> [field=value...]");
		}
		Class<?> c = find(args[0]);
		Field[] fields = new Field[args.length];
		Object[] values = new Object[args.length];
		for(int i = 2; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			if(eq < 0)
			{
				throw new IllegalArgumentException("not field=value: " + args[i]);
			}
			fields[i] = c.getField(args[i].substring(0, eq));
			values[i] = parse(fields[i], args[i].substring(eq + 1));
		}
		InfoType type;
		try
		{
			type = (InfoType)c.getConstructor(String.class).newInstance(args[1]);
		}
		catch(InvocationTargetException e)
		{
			throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
		}
		for(int i = 2; i < args.length; i++)
		{
			fields[i].set(type, values[i]);
		}
		Console.print("flan " + args[0] + " " + args[1] + " item " + Item.func_150891_b(type.item));
	}

	private static Class<?> find(String name) throws ClassNotFoundException
	{
		for(String p : PACKAGES)
		{
			try
			{
				Class<?> c = Class.forName("com.flansmod.common." + p + "." + name);
				if(InfoType.class.isAssignableFrom(c))
				{
					return c;
				}
			}
			catch(ClassNotFoundException e)
			{
			}
		}
		throw new ClassNotFoundException("no Flan's content type " + name);
	}

	/** Lists and arrays take comma-separated values. */
	private static Object parse(Field field, String s)
	{
		Class<?> t = field.getType();
		if(!t.isArray() && !List.class.isAssignableFrom(t))
		{
			return value(t, s);
		}
		Class<?> e = t.isArray() ? t.getComponentType() : (Class<?>)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0];
		String[] parts = s.isEmpty() ? new String[0] : s.split(",");
		List<Object> list = new ArrayList<Object>();
		for(String part : parts)
		{
			list.add(value(e, part));
		}
		if(!t.isArray())
		{
			return list;
		}
		Object array = Array.newInstance(e, list.size());
		for(int i = 0; i < list.size(); i++)
		{
			Array.set(array, i, list.get(i));
		}
		return array;
	}

	/** Numbers, booleans, strings, enum constants by name, other content types by short name. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object value(Class<?> t, String s)
	{
		if(t == int.class || t == Integer.class)
		{
			return Integer.parseInt(s);
		}
		if(t == float.class || t == Float.class)
		{
			return Float.parseFloat(s);
		}
		if(t == double.class || t == Double.class)
		{
			return Double.parseDouble(s);
		}
		if(t == boolean.class || t == Boolean.class)
		{
			return Boolean.parseBoolean(s);
		}
		if(t == String.class)
		{
			return s;
		}
		if(t.isEnum())
		{
			return Enum.valueOf((Class<Enum>)t, s);
		}
		if(InfoType.class.isAssignableFrom(t) && t.isInstance(InfoType.getType(s)))
		{
			return InfoType.getType(s);
		}
		throw new IllegalArgumentException("cannot set a " + t.getSimpleName() + " from \"" + s + "\"");
	}
}

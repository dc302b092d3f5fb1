/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.common.base.Predicate;

public class PropertyEnum<T extends Enum<T>> implements IProperty<T>
{
	private final String name;
	private final List<T> values = new ArrayList<T>();

	protected PropertyEnum(String name, Class<T> type, Predicate<T> filter)
	{
		this.name = name;
		for(T value : type.getEnumConstants())
		{
			if(filter == null || filter.apply(value))
			{
				values.add(value);
			}
		}
	}

	public static <T extends Enum<T>> PropertyEnum<T> func_177709_a(String name, Class<T> type)
	{
		return new PropertyEnum<T>(name, type, null);
	}

	@Override
	public String func_177701_a()
	{
		return name;
	}

	@Override
	public Collection<T> func_177700_c()
	{
		return values;
	}

	/**
	 * toString gives only the name here, whereas the real property also lists its value class and
	 * values.
	 */
	@Override
	public String toString()
	{
		return name;
	}
}

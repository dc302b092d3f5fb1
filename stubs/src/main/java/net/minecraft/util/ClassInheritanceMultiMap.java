/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A chunk section's entity list. */
public class ClassInheritanceMultiMap<T> extends AbstractSet<T>
{
	/**
	 * This keeps one plain list, with no per-class lookup.
	 */
	private final List<T> values = new ArrayList<T>();

	@Override
	public boolean add(T value)
	{
		return !values.contains(value) && values.add(value);
	}

	@Override
	public Iterator<T> iterator()
	{
		return values.iterator();
	}

	@Override
	public int size()
	{
		return values.size();
	}
}

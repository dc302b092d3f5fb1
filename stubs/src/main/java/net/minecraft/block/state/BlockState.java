/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block.state;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/** A block's properties; its base state holds each property's first value. */
public class BlockState
{
	private final Block block;
	private final List<IProperty> properties;

	public BlockState(Block block, IProperty... properties)
	{
		this.block = block;
		this.properties = Arrays.asList(properties);
	}

	public IBlockState func_177621_b()
	{
		Map<IProperty, Comparable> values = new LinkedHashMap<IProperty, Comparable>();
		for(IProperty property : properties)
		{
			values.put(property, (Comparable)property.func_177700_c().iterator().next());
		}
		return new StateImplementation(block, values);
	}

	public static class StateImplementation implements IBlockState
	{
		private final Block block;
		private final Map<IProperty, Comparable> values;

		StateImplementation(Block block, Map<IProperty, Comparable> values)
		{
			this.block = block;
			this.values = values;
		}

		@Override
		public Block func_177230_c()
		{
			return block;
		}

		@Override
		public Comparable func_177229_b(IProperty property)
		{
			if(!values.containsKey(property))
			{
				throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
			}
			return values.get(property);
		}

		/**
		 * Each call builds a new state, while the real class returns one shared instance per
		 * combination of values, so states here match only by equals, never by ==.
		 */
		@Override
		public IBlockState func_177226_a(IProperty property, Comparable value)
		{
			if(!values.containsKey(property) || !property.func_177700_c().contains(value))
			{
				throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block);
			}
			Map<IProperty, Comparable> copy = new LinkedHashMap<IProperty, Comparable>(values);
			copy.put(property, value);
			return new StateImplementation(block, copy);
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof StateImplementation && ((StateImplementation)o).block == block && ((StateImplementation)o).values.equals(values);
		}

		@Override
		public int hashCode()
		{
			return block.hashCode() * 31 + values.hashCode();
		}

		@Override
		public String toString()
		{
			return block + (values.isEmpty() ? "" : values.toString());
		}
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block.properties;

import com.google.common.base.Predicate;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing>
{
	protected PropertyDirection(String name, Predicate<EnumFacing> filter)
	{
		super(name, EnumFacing.class, filter);
	}

	public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter)
	{
		return new PropertyDirection(name, filter);
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block.properties;

import java.util.Collection;

/** A named property of a block state and the values it may take. */
public interface IProperty<T extends Comparable<T>>
{
	String func_177701_a();

	Collection<T> func_177700_c();
}

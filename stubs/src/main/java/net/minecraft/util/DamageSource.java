/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** The cause of some damage: a type name and, when an entity caused it, that entity. */
public class DamageSource
{
	public static final DamageSource field_76377_j = new DamageSource("generic");
	public final String field_76373_n;
	private final Entity entity;

	public DamageSource(String type)
	{
		this(type, null);
	}

	/**
	 * Minecraft keeps the causing entity only in the EntityDamageSource subclasses.
	 */
	public DamageSource(String type, Entity entity)
	{
		field_76373_n = type;
		this.entity = entity;
	}

	public Entity func_76346_g()
	{
		return entity;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world.chunk;

import net.minecraft.entity.Entity;
import net.minecraft.util.ClassInheritanceMultiMap;
import net.minecraft.world.World;

/** A 16x16 column of the world; its entities are listed per 16 block high section. */
public class Chunk
{
	public final World field_76637_e;
	public final int field_76635_g;
	public final int field_76647_h;
	private final ClassInheritanceMultiMap<Entity>[] entityLists = new ClassInheritanceMultiMap[16];

	public Chunk(World worldIn, int x, int z)
	{
		field_76637_e = worldIn;
		field_76635_g = x;
		field_76647_h = z;
		for(int i = 0; i < entityLists.length; i++)
		{
			entityLists[i] = new ClassInheritanceMultiMap<Entity>();
		}
	}

	public ClassInheritanceMultiMap<Entity>[] func_177429_s()
	{
		return entityLists;
	}

	/** addEntity: into the section of its height; sets the entity's chunk coordinates. */
	public void func_76612_a(Entity entity)
	{
		// Unlike Minecraft's, this does not check that the entity's x and z lie inside this chunk.
		int section = Math.max(0, Math.min(15, (int)Math.floor(entity.field_70163_u / 16.0D)));
		entity.field_70175_ag = true;
		entity.field_70176_ah = field_76635_g;
		entity.field_70162_ai = section;
		entity.field_70164_aj = field_76647_h;
		entityLists[section].add(entity);
	}

	public void func_76622_b(Entity entity)
	{
		entityLists[Math.max(0, Math.min(15, entity.field_70162_ai))].remove(entity);
	}
}

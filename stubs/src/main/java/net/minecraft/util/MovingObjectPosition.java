/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** What a ray hit: a block (with the side), an entity, or nothing. */
public class MovingObjectPosition
{
	public MovingObjectType field_72313_a;
	public EnumFacing field_178784_b;
	public Vec3 field_72307_f;
	public Entity field_72308_g;
	private BlockPos blockPos;

	public MovingObjectPosition(MovingObjectType type, Vec3 hitVec, EnumFacing side, BlockPos pos)
	{
		field_72313_a = type;
		field_72307_f = hitVec;
		field_178784_b = side;
		blockPos = pos;
	}

	public MovingObjectPosition(Vec3 hitVec, EnumFacing side, BlockPos pos)
	{
		this(MovingObjectType.BLOCK, hitVec, side, pos);
	}

	public MovingObjectPosition(Entity entity)
	{
		this(MovingObjectType.ENTITY, new Vec3(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v), null, null);
		field_72308_g = entity;
	}

	public BlockPos func_178782_a()
	{
		return blockPos;
	}

	@Override
	public String toString()
	{
		return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", f=" + field_178784_b + ", pos=" + field_72307_f + ", entity=" + field_72308_g + "}";
	}

	public enum MovingObjectType
	{
		MISS, BLOCK, ENTITY
	}
}

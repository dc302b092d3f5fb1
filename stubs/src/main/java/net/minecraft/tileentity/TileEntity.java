/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

/** Data a block keeps at its position. */
public abstract class TileEntity
{
	private static final Map<Class<? extends TileEntity>, String> NAMES = new HashMap<Class<? extends TileEntity>, String>();

	protected World field_145850_b;
	protected BlockPos field_174879_c = new BlockPos(0, 0, 0);

	/** addMapping: the id saved with tile entities of that class. */
	public static void func_145826_a(Class<? extends TileEntity> type, String id)
	{
		// A repeated id silently overwrites here, while Minecraft throws IllegalArgumentException.
		NAMES.put(type, id);
	}

	public void func_145834_a(World worldIn)
	{
		field_145850_b = worldIn;
	}

	public BlockPos func_174877_v()
	{
		return field_174879_c;
	}

	public void func_174878_a(BlockPos pos)
	{
		field_174879_c = pos;
	}

	public void func_145839_a(NBTTagCompound compound)
	{
		field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
	}

	public void func_145841_b(NBTTagCompound compound)
	{
		// An unmapped class is saved without an "id" here, while Minecraft throws.
		if(NAMES.containsKey(getClass()))
		{
			compound.func_74778_a("id", NAMES.get(getClass()));
		}
		compound.func_74768_a("x", field_174879_c.func_177958_n());
		compound.func_74768_a("y", field_174879_c.func_177956_o());
		compound.func_74768_a("z", field_174879_c.func_177952_p());
	}

	/** markDirty: the host then saves the chunk; this world is never saved. */
	public void func_70296_d()
	{
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A dropped item lying in the world. */
public class EntityItem extends Entity
{
	private ItemStack stack;

	public EntityItem(World worldIn)
	{
		super(worldIn);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityItem(World worldIn, double x, double y, double z, ItemStack stack)
	{
		this(worldIn);
		// Minecraft also gives the item a random yaw and a small random motion.
		func_70012_b(x, y, z, 0.0F, 0.0F);
		this.stack = stack;
	}

	@Override
	public String func_70005_c_()
	{
		return stack == null ? "item" : stack.func_82833_r();
	}
}

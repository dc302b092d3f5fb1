/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity
{
	private float health;
	/** Held item (0) and armour (1-4). */
	private final ItemStack[] equipment = new ItemStack[5];

	public EntityLivingBase(World worldIn)
	{
		super(worldIn);
		health = func_110138_aP();
	}

	public float func_110143_aJ()
	{
		return health;
	}

	public void func_70606_j(float health)
	{
		this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
	}

	public float func_110138_aP()
	{
		// Fixed here; Minecraft reads the max health attribute.
		return 20.0F;
	}

	@Override
	public boolean func_70089_S()
	{
		return !field_70128_L && health > 0.0F;
	}

	public boolean func_70631_g_()
	{
		return false;
	}

	@Override
	public float func_70079_am()
	{
		// Minecraft keeps a separate head yaw; here the head always turns with the body.
		return field_70177_z;
	}

	public ItemStack func_70694_bm()
	{
		return equipment[0];
	}

	public ItemStack func_71124_b(int slot)
	{
		return equipment[slot];
	}

	public void func_70062_b(int slot, ItemStack stack)
	{
		equipment[slot] = stack;
	}

	public ItemStack func_82169_q(int slot)
	{
		return equipment[slot + 1];
	}

	public ItemStack[] func_70035_c()
	{
		return equipment;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory
{
	private final String title;
	private final boolean customName;
	private final ItemStack[] stacks;

	public InventoryBasic(String title, boolean customName, int slotCount)
	{
		this.title = title;
		this.customName = customName;
		stacks = new ItemStack[slotCount];
	}

	@Override
	public int func_70302_i_()
	{
		return stacks.length;
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		return index >= 0 && index < stacks.length ? stacks[index] : null;
	}

	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		// Minecraft also trims a stack above the slot limit of 64 and marks the inventory changed.
		stacks[index] = stack;
	}

	@Override
	public String func_70005_c_()
	{
		return title;
	}

	@Override
	public boolean func_145818_k_()
	{
		return customName;
	}
}

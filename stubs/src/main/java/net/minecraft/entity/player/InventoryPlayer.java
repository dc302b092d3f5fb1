/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The player's 36 main slots (0-8 the hotbar) and 4 armour slots (36-39). */
public class InventoryPlayer implements IInventory
{
	public ItemStack[] field_70462_a = new ItemStack[36];
	public ItemStack[] field_70460_b = new ItemStack[4];
	public int field_70461_c;
	public EntityPlayer field_70458_d;

	public InventoryPlayer(EntityPlayer player)
	{
		field_70458_d = player;
	}

	public ItemStack func_70448_g()
	{
		return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
	}

	@Override
	public int func_70302_i_()
	{
		return field_70462_a.length + field_70460_b.length;
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		// Minecraft throws for an index out of range; here it gives null.
		if(index < 0 || index >= func_70302_i_())
		{
			return null;
		}
		return index < field_70462_a.length ? field_70462_a[index] : field_70460_b[index - field_70462_a.length];
	}

	@Override
	public void func_70299_a(int index, ItemStack stack)
	{
		if(index < field_70462_a.length)
		{
			field_70462_a[index] = stack;
		}
		else
		{
			field_70460_b[index - field_70462_a.length] = stack;
		}
	}

	/** consumeInventoryItem: takes one of the item from the first stack holding it. */
	public boolean func_146026_a(Item item)
	{
		for(int i = 0; i < field_70462_a.length; i++)
		{
			if(field_70462_a[i] != null && field_70462_a[i].func_77973_b() == item)
			{
				if(--field_70462_a[i].field_77994_a <= 0)
				{
					field_70462_a[i] = null;
				}
				return true;
			}
		}
		return false;
	}

	/** addItemStackToInventory: fills matching stacks, then empty slots; the stack keeps what did not fit. */
	public boolean func_70441_a(ItemStack stack)
	{
		if(stack == null || stack.field_77994_a <= 0)
		{
			return false;
		}
		int before = stack.field_77994_a;
		for(int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++)
		{
			for(int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++)
			{
				ItemStack slot = field_70462_a[i];
				// Minecraft merges stacks whose tags are equal and ignores damage for items
				// without subtypes; here both tags must be null and the damage must always match.
				if(pass == 0 && slot != null && slot.func_77973_b() == stack.func_77973_b() && slot.func_77960_j() == stack.func_77960_j() && slot.func_77978_p() == null && stack.func_77978_p() == null)
				{
					int moved = Math.min(stack.field_77994_a, slot.func_77976_d() - slot.field_77994_a);
					if(moved > 0)
					{
						slot.field_77994_a += moved;
						stack.field_77994_a -= moved;
					}
				}
				else if(pass == 1 && slot == null)
				{
					ItemStack put = stack.func_77946_l();
					put.field_77994_a = Math.min(stack.field_77994_a, stack.func_77976_d());
					field_70462_a[i] = put;
					stack.field_77994_a -= put.field_77994_a;
				}
			}
		}
		return stack.field_77994_a < before;
	}

	@Override
	public String func_70005_c_()
	{
		return "container.inventory";
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}
}

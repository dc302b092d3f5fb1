/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{
	public int field_77994_a;
	private final Item item;
	private int itemDamage;
	private NBTTagCompound stackTagCompound;

	public ItemStack(Item item)
	{
		this(item, 1);
	}

	public ItemStack(Item item, int amount)
	{
		this(item, amount, 0);
	}

	public ItemStack(Item item, int amount, int meta)
	{
		this.item = item;
		field_77994_a = amount;
		itemDamage = meta < 0 ? 0 : meta;
	}

	public Item func_77973_b()
	{
		return item;
	}

	public int func_77960_j()
	{
		return itemDamage;
	}

	public int func_77952_i()
	{
		return itemDamage;
	}

	public int func_77958_k()
	{
		return item.func_77612_l();
	}

	public boolean func_77951_h()
	{
		// This ignores an "Unbreakable" tag, which in Minecraft makes a stack undamageable.
		return item.func_77612_l() > 0 && itemDamage > 0;
	}

	public int func_77976_d()
	{
		return item.func_77639_j();
	}

	public NBTTagCompound func_77978_p()
	{
		return stackTagCompound;
	}

	public void func_77982_d(NBTTagCompound tag)
	{
		stackTagCompound = tag;
	}

	/** getDisplayName: the custom name in the "display" tag, else the item's name for this stack. */
	public String func_82833_r()
	{
		if(stackTagCompound != null && stackTagCompound.func_74775_l("display").func_74764_b("Name"))
		{
			return stackTagCompound.func_74775_l("display").func_74779_i("Name");
		}
		return item.func_77653_i(this);
	}

	public ItemStack func_77946_l()
	{
		ItemStack copy = new ItemStack(item, field_77994_a, itemDamage);
		copy.stackTagCompound = stackTagCompound == null ? null : stackTagCompound.func_74737_b();
		return copy;
	}

	@Override
	public String toString()
	{
		return field_77994_a + "x" + item.func_77658_a() + "@" + itemDamage;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.IInventory;

/** A chest screen: the chest's slots above the player's inventory, each titled with its name. */
public class GuiChest extends GuiContainer
{
	private final IInventory field_147016_v;
	private final IInventory field_147015_w;

	public GuiChest(IInventory upperInventory, IInventory lowerInventory)
	{
		field_147016_v = upperInventory;
		field_147015_w = lowerInventory;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Unlike Minecraft, draws only the two titles: no chest texture, slots or items, and no
		// container behind them.
		int ySize = 114 + field_147015_w.func_70302_i_() / 9 * 18;
		int left = (field_146294_l - 176) / 2;
		int top = (field_146295_m - ySize) / 2;
		field_146289_q.func_78276_b(I18n.func_135052_a(field_147015_w.func_70005_c_()), left + 8, top + 6, 4210752);
		field_146289_q.func_78276_b(I18n.func_135052_a(field_147016_v.func_70005_c_()), left + 8, top + ySize - 94, 4210752);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}

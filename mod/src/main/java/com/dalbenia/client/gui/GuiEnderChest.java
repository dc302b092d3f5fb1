/*
 * Chest screen that dims rows of the inventory grid at or beyond a server-given limit.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.ClientEventHandler;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.IInventory;

/**
 * The ender chest screen: a chest screen whose rows from ClientEventHandler.enderChestLimit on are
 * drawn locked (dark).
 */
public class GuiEnderChest extends GuiChest
{
	private final int rows;

	public GuiEnderChest(IInventory player, IInventory chest)
	{
		super(player, chest);
		// Nine slots per row, so a 27-slot chest gives 3 rows and a 54-slot chest gives 6.
		rows = chest.func_70302_i_() / 9;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		// 176 is the chest screen width; centring it this way matches where GuiChest draws.
		int left = (this.field_146294_l - 176) / 2;
		// GuiChest's height is 114 plus 18 per row, so this recovers its top edge.
		int top = (this.field_146295_m - 114 - rows * 18) / 2;
		// If enderChestLimit is rows or more, the loop body never runs and nothing is dimmed.
		for(int row = ClientEventHandler.enderChestLimit; row < rows; row++)
		{
			// Each overlay spans 162 by 18 px, one row of slots; 0xC0 is the alpha, so it is a
			// mostly opaque black.
			this.func_73734_a(left + 7, top + 17 + row * 18, left + 169, top + 35 + row * 18, 0xC0000000);
		}
	}
}

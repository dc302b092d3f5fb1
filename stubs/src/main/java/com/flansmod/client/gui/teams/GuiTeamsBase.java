/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client.gui.teams;

import com.flansmod.common.types.EnumPaintjobRarity;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

/** Base of the teams screens: the top left corner of the screen's panel, and item drawing helpers. */
public class GuiTeamsBase extends GuiScreen
{
	private static final int[] RARITY_COLOURS = {0x808080, 0xFFFFFF, 0x40C040, 0x4060FF, 0xFFA000};
	protected int guiOriginX, guiOriginY;

	protected void drawSlotInventory(ItemStack stack, int x, int y)
	{
		if(stack != null && stack.func_77973_b() != null)
		{
			field_146296_j.func_175042_a(stack, x, y);
			field_146296_j.func_180453_a(field_146289_q, stack, x, y, null);
		}
	}

	/** A translucent square behind a slot, coloured by rarity. */
	protected void DrawRarityBackground(EnumPaintjobRarity rarity, int x, int y)
	{
		func_73734_a(x, y, x + 16, y + 16, 0x80000000 | RARITY_COLOURS[rarity.ordinal()]);
	}

	/** The gun drawn large at (x, y). */
	protected void DrawGun(ItemStack stack, int x, int y, float scale)
	{
		// The scale argument is ignored in this stub, which draws the gun at plain item size,
		// while Flan's Mod draws it enlarged by scale.
		if(stack != null && stack.func_77973_b() != null)
		{
			field_146296_j.func_175042_a(stack, x, y);
		}
	}
}

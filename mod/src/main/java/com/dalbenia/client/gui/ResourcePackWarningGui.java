/*
 * Shows the resource pack selection screen with two warning lines drawn near its bottom edge.
 */
package com.dalbenia.client.gui;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenResourcePacks;

public final class ResourcePackWarningGui extends GuiScreenResourcePacks
{
	public ResourcePackWarningGui(GuiScreen over)
	{

		super(over);
	}

	@Override
	public final void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{

		// Drawn first so the warning text is painted over the pack lists rather than hidden
		// beneath them.
		super.func_73863_a(mouseX, mouseY, partialTicks);

		int lineheight = 10;
		// Anchors the warning 62 pixels above the bottom edge, so with a height of 240 the two
		// lines sit at y 168 and 178.
		int yOffset = this.field_146295_m - 62;

		func_73732_a(this.field_146289_q, "Warning! We ban permanently:", this.field_146294_l / 2,
				yOffset - lineheight, 0xFF0000);
		func_73732_a(this.field_146289_q,
				"All resourcepacks with X-Ray features will be detected by our AntiCheat!",
				this.field_146294_l / 2, yOffset, 0xFF6666);
	}
}

/*
 * Full-screen lobby banner that redraws the player count each frame, closes itself once the lobby
 * ends and sends Escape to the game menu.
 */
package com.dalbenia.client.gui;

import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

/**
 * Shown while the player is in a lobby (GuiStatus.isInLobby) and the lobby screen is wanted
 * (Settings.shouldShowLobby): closing it opens it again, so, as on GuiLag, Escape leads to the game
 * menu, and it closes itself once the lobby ends.
 */
public class GuiLobby extends GuiScreen
{
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		// Checked every tick, so the screen disappears within one tick of the lobby ending.
		if(!GuiStatus.isInLobby())
		{
			this.field_146297_k.func_147108_a(null);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Background first, then the two centred lines, then super for any buttons, so text is not
		// drawn over them.
		this.func_146276_q_();
		this.func_73732_a(this.field_146289_q, "LOBBY", this.field_146294_l / 2, this.field_146295_m / 2 - 10, 0xFFCC00);
		// The count is read again every frame, so it updates while the screen is open.
		this.func_73732_a(this.field_146289_q, GuiStatus.playerCount + " players online", this.field_146294_l / 2, this.field_146295_m / 2 + 5, 0xFFFFFF);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Escape is caught without calling super, so the screen is never simply closed; all other
		// keys are ignored.
		if(keyCode == Keyboard.KEY_ESCAPE)
		{
			this.field_146297_k.func_147108_a(new GuiIngameMenu());
		}
	}
}

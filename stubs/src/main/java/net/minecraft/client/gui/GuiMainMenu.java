/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

/** The title screen (the mod replaces it with its own). */
public class GuiMainMenu extends GuiScreen
{
	@Override
	public void func_73866_w_()
	{
		// Four buttons only; the real menu also has Realms, Mods and language buttons.
		int y = field_146295_m / 4 + 48;
		field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, y, I18n.func_135052_a("menu.singleplayer")));
		field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 100, y + 24, I18n.func_135052_a("menu.multiplayer")));
		field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, y + 72 + 12, 98, 20, I18n.func_135052_a("menu.options")));
		field_146292_n.add(new GuiButton(4, field_146294_l / 2 + 2, y + 72 + 12, 98, 20, I18n.func_135052_a("menu.quit")));
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		switch(button.field_146127_k)
		{
		case 0:
			field_146297_k.func_147108_a(new GuiOptions(this, field_146297_k.field_71474_y));
			break;
		case 1:
			field_146297_k.func_147108_a(new GuiSelectWorld(this));
			break;
		case 2:
			field_146297_k.func_147108_a(new GuiMultiplayer(this));
			break;
		case 4:
			field_146297_k.func_71400_g();
			break;
		}
	}
}

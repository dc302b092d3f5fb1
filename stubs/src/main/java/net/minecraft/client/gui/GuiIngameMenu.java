/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

/** The pause menu: back to the game, options, or disconnect to the title screen. */
public class GuiIngameMenu extends GuiScreen
{
	@Override
	public void func_73866_w_()
	{
		field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 120 - 16, I18n.func_135052_a("menu.disconnect")));
		field_146292_n.add(new GuiButton(4, field_146294_l / 2 - 100, field_146295_m / 4 + 24 - 16, I18n.func_135052_a("menu.returnToGame")));
		field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 96 - 16, I18n.func_135052_a("menu.options")));
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		if(button.field_146127_k == 0)
		{
			field_146297_k.func_147108_a(new GuiOptions(this, field_146297_k.field_71474_y));
		}
		else if(button.field_146127_k == 1)
		{
			// No quitting packet is sent, and the title screen follows even after multiplayer,
			// unlike the real menu.
			field_146297_k.func_71403_a(null);
			field_146297_k.func_147108_a(new GuiMainMenu());
		}
		else if(button.field_146127_k == 4)
		{
			field_146297_k.func_147108_a(null);
		}
	}
}

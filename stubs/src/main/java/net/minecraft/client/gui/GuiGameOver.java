/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

/** The death screen: respawn, or leave the world for the title screen. */
public class GuiGameOver extends GuiScreen
{
	@Override
	public void func_73866_w_()
	{
		// Both buttons work at once, unlike the real screen's 20-tick delay.
		field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 72, I18n.func_135052_a("deathScreen.respawn")));
		field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 96, I18n.func_135052_a("deathScreen.titleScreen")));
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		if(button.field_146127_k == 0)
		{
			field_146297_k.field_71439_g.func_71004_bE();
			field_146297_k.func_147108_a(null);
		}
		else
		{
			// Leaves without the real screen's confirmation outside hardcore.
			field_146297_k.func_71403_a(null);
			field_146297_k.func_147108_a(new GuiMainMenu());
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_73732_a(field_146289_q, I18n.func_135052_a("deathScreen.title"), field_146294_l / 2, 30, 16777215);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}
}

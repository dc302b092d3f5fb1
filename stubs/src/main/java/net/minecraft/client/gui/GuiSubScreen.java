/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

/** Stand-in plumbing: a host screen with nothing of its own to show, its title and a Done button back to the parent screen. */
public class GuiSubScreen extends GuiScreen
{
	private final GuiScreen parentScreen;
	private final String titleKey;

	public GuiSubScreen(GuiScreen parent, String titleKey)
	{
		parentScreen = parent;
		this.titleKey = titleKey;
	}

	@Override
	public void func_73866_w_()
	{
		field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m - 28, I18n.func_135052_a("gui.done")));
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		if(button.field_146127_k == 200)
		{
			field_146297_k.func_147108_a(parentScreen);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_73732_a(field_146289_q, I18n.func_135052_a(titleKey), field_146294_l / 2, 15, 16777215);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.IChatComponent;

/** The connection ended: the reason, the server's message and a button back to the parent screen. */
public class GuiDisconnected extends GuiScreen
{
	private String field_146306_a;
	private IChatComponent field_146304_f;
	private final GuiScreen field_146307_h;
	private List<String> lines;

	public GuiDisconnected(GuiScreen parent, String reasonKey, IChatComponent message)
	{
		field_146307_h = parent;
		field_146306_a = I18n.func_135052_a(reasonKey);
		field_146304_f = message;
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
	}

	@Override
	public void func_73866_w_()
	{
		lines = field_146289_q.func_78271_c(field_146304_f.func_150254_d(), field_146294_l - 50);
		int textHeight = lines.size() * field_146289_q.field_78288_b;
		field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 2 + textHeight / 2 + field_146289_q.field_78288_b, I18n.func_135052_a("gui.toMenu")));
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		if(button.field_146127_k == 0)
		{
			field_146297_k.func_147108_a(field_146307_h);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Unlike Minecraft, which calls drawDefaultBackground before anything else, this stub
		// draws no background and shows only the reason, the message lines and the buttons.
		int textHeight = lines.size() * field_146289_q.field_78288_b;
		int y = field_146295_m / 2 - textHeight / 2;
		func_73732_a(field_146289_q, field_146306_a, field_146294_l / 2, y - field_146289_q.field_78288_b * 2, 11184810);
		for(String line : lines)
		{
			func_73732_a(field_146289_q, line, field_146294_l / 2, y, 16777215);
			y += field_146289_q.field_78288_b;
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}

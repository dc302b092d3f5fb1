/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.List;

/** A question with two buttons; the answer goes to the callback's confirmClicked with the id. */
public class GuiYesNo extends GuiScreen
{
	protected GuiYesNoCallback parentScreen;
	protected String messageLine1;
	private final String messageLine2;
	protected String field_146352_g;
	protected String field_146356_h;
	protected int parentButtonClickedId;
	private int ticksUntilEnable;

	public GuiYesNo(GuiYesNoCallback parent, String line1, String line2, String confirmText, String cancelText, int id)
	{
		parentScreen = parent;
		messageLine1 = line1;
		messageLine2 = line2;
		field_146352_g = confirmText;
		field_146356_h = cancelText;
		parentButtonClickedId = id;
	}

	@Override
	public void func_73866_w_()
	{
		field_146292_n.add(new GuiOptionButton(0, field_146294_l / 2 - 155, field_146295_m / 6 + 96, field_146352_g));
		field_146292_n.add(new GuiOptionButton(1, field_146294_l / 2 - 155 + 160, field_146295_m / 6 + 96, field_146356_h));
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		parentScreen.func_73878_a(button.field_146127_k == 0, parentButtonClickedId);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Unlike Minecraft, draws no darkened background before the text.
		func_73732_a(field_146289_q, messageLine1, field_146294_l / 2, 70, 16777215);
		List<String> lines = field_146289_q.func_78271_c(messageLine2, field_146294_l - 50);
		for(int i = 0; i < lines.size(); i++)
		{
			func_73732_a(field_146289_q, lines.get(i), field_146294_l / 2, 90 + i * field_146289_q.field_78288_b, 16777215);
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/** Disables the buttons for the given number of ticks. */
	public void func_146350_a(int ticks)
	{
		ticksUntilEnable = ticks;
		for(GuiButton button : field_146292_n)
		{
			button.field_146124_l = false;
		}
	}

	@Override
	public void func_73876_c()
	{
		if(ticksUntilEnable > 0 && --ticksUntilEnable == 0)
		{
			for(GuiButton button : field_146292_n)
			{
				button.field_146124_l = true;
			}
		}
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

/** The chat input line: Enter sends the text as the player's chat line and closes. */
public class GuiChat extends GuiScreen
{
	protected GuiTextField field_146415_a;
	private final String defaultInputFieldText;

	public GuiChat(String defaultText)
	{
		defaultInputFieldText = defaultText;
	}

	@Override
	public void func_73866_w_()
	{
		Keyboard.enableRepeatEvents(true);
		field_146415_a = new GuiTextField(0, field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
		field_146415_a.func_146203_f(100);
		field_146415_a.func_146185_a(false);
		field_146415_a.func_146195_b(true);
		field_146415_a.func_146180_a(defaultInputFieldText);
	}

	@Override
	public void func_146281_b()
	{
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void func_73876_c()
	{
		field_146415_a.func_146178_a();
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		if(keyCode == 1)
		{
			field_146297_k.func_147108_a(null);
		}
		else if(keyCode == 28 || keyCode == 156)
		{
			String text = field_146415_a.func_146179_b().trim();
			if(!text.isEmpty())
			{
				// Sent straight to the player, skipping the sent-message history and Forge's
				// client command check that the real screen runs first.
				field_146297_k.field_71439_g.func_71165_d(text);
			}
			field_146297_k.func_147108_a(null);
		}
		else
		{
			field_146415_a.func_146201_a(typedChar, keyCode);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		field_146415_a.func_146194_f();
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}
}

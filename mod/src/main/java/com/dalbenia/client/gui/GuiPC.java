/*
 * Server-described screen: the PacketPC passed in supplies the text lines, buttons and a context
 * string. Buttons are rebuilt from it on every init, and a click becomes a "/pc" command sent over
 * the mod channel.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.network.PacketCommand;
import com.dalbenia.network.PacketPC;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * A screen the server fills (PacketPC): its text lines in their colours, one below the other, and its
 * buttons at their positions. A click sends the packet's context and the button id back as a command.
 */
public class GuiPC extends GuiScreen
{
	private PacketPC packet;

	public GuiPC(PacketPC packet)
	{
		this.packet = packet;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// Initialisation runs again on resize, so clearing first keeps buttons from being added
		// twice.
		this.field_146292_n.clear();
		for(Button b : packet.buttons)
		{
			// Positions are used as given, in screen coordinates; width is the label width plus 10
			// px (a 40 px label gives 50), and height is 20.
			this.field_146292_n.add(new GuiButton(b.id, b.x, b.y, field_146289_q.func_78256_a(b.text) + 10, 20, b.text));
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		for(int i = 0; i < packet.text.size(); i++)
		{
			func_73731_b(field_146289_q, packet.text.get(i).text, 10, 10 + 10 * i, packet.text.get(i).color);
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		// Sent as a PacketCommand rather than chat; for example context "bank" and button 3 give
		// "/pc bank 3".
		MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/pc " + packet.context + " " + button.field_146127_k));
	}

	public static class Button
	{
		public int id, x, y;
		public String text;

		public Button(int id, int x, int y, String text)
		{
			this.id = id;
			this.x = x;
			this.y = y;
			this.text = text;
		}
	}

	public static class Text
	{
		public int color;
		public String text;

		public Text(int color, String text)
		{
			this.color = color;
			this.text = text;
		}
	}
}

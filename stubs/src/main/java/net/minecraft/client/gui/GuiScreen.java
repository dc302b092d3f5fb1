/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui implements GuiYesNoCallback
{
	public Minecraft field_146297_k;
	protected RenderItem field_146296_j;
	public int field_146294_l;
	public int field_146295_m;
	protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
	protected FontRenderer field_146289_q;
	private GuiButton selectedButton;

	/** Draws the screen: every button of the list. */
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		for(int i = 0; i < field_146292_n.size(); i++)
		{
			field_146292_n.get(i).func_146112_a(field_146297_k, mouseX, mouseY);
		}
	}

	/** Escape closes the screen. */
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		if(keyCode == 1)
		{
			field_146297_k.func_147108_a(null);
		}
	}

	/** Tooltip: the lines from 12 px right of and 12 px above the mouse. */
	protected void func_146283_a(List<String> lines, int x, int y)
	{
		// The tooltip is neither drawn on a background nor kept on the screen, unlike the real
		// one.
		int lineY = y - 12;
		for(int i = 0; i < lines.size(); i++)
		{
			field_146289_q.func_175063_a(lines.get(i), x + 12, lineY, -1);
			lineY += i == 0 ? 12 : 10;
		}
	}

	/** A left click on an enabled, visible button calls actionPerformed. */
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		if(mouseButton != 0)
		{
			return;
		}
		for(int i = 0; i < field_146292_n.size(); i++)
		{
			GuiButton button = field_146292_n.get(i);
			if(button.func_146116_c(field_146297_k, mouseX, mouseY))
			{
				selectedButton = button;
				// No Forge ActionPerformedEvent or press sound here, unlike the real screen.
				func_146284_a(button);
			}
		}
	}

	protected void func_146286_b(int mouseX, int mouseY, int state)
	{
		if(selectedButton != null && state == 0)
		{
			selectedButton.func_146118_a(mouseX, mouseY);
			selectedButton = null;
		}
	}

	protected void func_146284_a(GuiButton button) throws IOException
	{
	}

	/** handleMouseInput: the current mouse event, in GUI coordinates, as a click or a release. */
	public void func_146274_d() throws IOException
	{
		// Unlike the real method, drags are never passed on as mouseClickMove.
		int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
		int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
		if(Mouse.getEventButtonState())
		{
			func_73864_a(x, y, Mouse.getEventButton());
		}
		else if(Mouse.getEventButton() != -1)
		{
			func_146286_b(x, y, Mouse.getEventButton());
		}
	}

	/** handleKeyboardInput: a key press (or a character without a key) becomes keyTyped. */
	public void func_146282_l() throws IOException
	{
		char c = Keyboard.getEventCharacter();
		if(Keyboard.getEventKey() == 0 && c >= ' ' || Keyboard.getEventKeyState())
		{
			func_73869_a(c, Keyboard.getEventKey());
		}
	}

	/** setWorldAndResolution: keeps the client, clears the buttons and calls initGui. */
	public void func_146280_a(Minecraft mc, int width, int height)
	{
		field_146297_k = mc;
		field_146296_j = mc.func_175599_af();
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		// Forge's InitGuiEvent Pre and Post are not posted around this, unlike the real method.
		field_146292_n.clear();
		func_73866_w_();
	}

	public void func_73866_w_()
	{
	}

	public void func_73876_c()
	{
	}

	public void func_146281_b()
	{
	}

	public void func_146276_q_()
	{
	}

	public boolean func_73868_f()
	{
		return true;
	}

	public void func_73878_a(boolean result, int id)
	{
	}
}

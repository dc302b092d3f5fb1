/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

/** A one-line text box: typing, backspace, delete, arrows, home/end, a maximum length, focus by click. */
public class GuiTextField extends Gui
{
	private final FontRenderer fontRenderer;
	public int field_146209_f;
	public int field_146210_g;
	public int field_146218_h;
	public int field_146219_i;
	private String field_146216_j = "";
	private int maxStringLength = 32;
	private int cursorPosition;
	private int cursorCounter;
	private boolean enableBackgroundDrawing = true;
	private boolean isFocused;
	private boolean visible = true;
	private int enabledColor = 14737632;

	/**
	 * The id is ignored, and there is no enabled flag, text validator or focus-lock setting as in
	 * Minecraft.
	 */
	public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height)
	{
		this.fontRenderer = fontRenderer;
		field_146209_f = x;
		field_146210_g = y;
		field_146218_h = width;
		field_146219_i = height;
	}

	public void func_146178_a()
	{
		cursorCounter++;
	}

	public String func_146179_b()
	{
		return field_146216_j;
	}

	public void func_146180_a(String text)
	{
		field_146216_j = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
		cursorPosition = field_146216_j.length();
	}

	public void func_146203_f(int length)
	{
		maxStringLength = length;
		if(field_146216_j.length() > length)
		{
			func_146180_a(field_146216_j);
		}
	}

	public void func_146190_e(int position)
	{
		cursorPosition = Math.max(0, Math.min(position, field_146216_j.length()));
	}

	public void func_146185_a(boolean enable)
	{
		enableBackgroundDrawing = enable;
	}

	public void func_146189_e(boolean visible)
	{
		this.visible = visible;
	}

	public void func_146195_b(boolean focused)
	{
		isFocused = focused;
	}

	public void func_146193_g(int color)
	{
		enabledColor = color;
	}

	/** Handles a key while focused; false when the key does nothing here. */
	public boolean func_146201_a(char typedChar, int keyCode)
	{
		if(!isFocused)
		{
			return false;
		}
		String text = field_146216_j;
		// Unlike Minecraft, there is no selection, no Shift or Ctrl handling and no clipboard
		// (Ctrl+A, C, V, X).
		switch(keyCode)
		{
		case 14:
			if(cursorPosition > 0)
			{
				field_146216_j = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
				cursorPosition--;
			}
			return true;
		case 211:
			if(cursorPosition < text.length())
			{
				field_146216_j = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
			}
			return true;
		case 199:
			cursorPosition = 0;
			return true;
		case 207:
			cursorPosition = text.length();
			return true;
		case 203:
			func_146190_e(cursorPosition - 1);
			return true;
		case 205:
			func_146190_e(cursorPosition + 1);
			return true;
		default:
			if(typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7')
			{
				return false;
			}
			if(text.length() < maxStringLength)
			{
				field_146216_j = text.substring(0, cursorPosition) + typedChar + text.substring(cursorPosition);
				cursorPosition++;
			}
			return true;
		}
	}

	/** A click focuses the box when inside it (and unfocuses it otherwise); a left click inside moves the cursor. */
	public void func_146192_a(int mouseX, int mouseY, int mouseButton)
	{
		isFocused = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
		if(isFocused && mouseButton == 0)
		{
			// Counts every character as 6 pixels wide, where Minecraft measures the text with the
			// font renderer from its scroll offset.
			func_146190_e((mouseX - field_146209_f - (enableBackgroundDrawing ? 4 : 0)) / 6);
		}
	}

	public void func_146194_f()
	{
		// Draws only the shadowed text: unlike Minecraft, no border or background, no blinking
		// cursor, no selection highlight or scrolling.
		if(visible && !field_146216_j.isEmpty())
		{
			int x = enableBackgroundDrawing ? field_146209_f + 4 : field_146209_f;
			int y = enableBackgroundDrawing ? field_146210_g + (field_146219_i - 8) / 2 : field_146210_g;
			fontRenderer.func_175063_a(field_146216_j, x, y, enabledColor);
		}
	}
}

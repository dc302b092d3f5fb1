/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

public class GuiOptionButton extends GuiButton
{
	public GuiOptionButton(int id, int x, int y, String text)
	{
		super(id, x, y, 150, 20, text);
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;

/** A screen over inventory slots: Escape or the inventory key closes it. */
public abstract class GuiContainer extends GuiScreen
{
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		// Unlike Minecraft, number keys don't move items to the hotbar and the drop key doesn't
		// drop the stack under the mouse.
		if(keyCode == 1 || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i())
		{
			field_146297_k.field_71439_g.func_71053_j();
		}
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}
}

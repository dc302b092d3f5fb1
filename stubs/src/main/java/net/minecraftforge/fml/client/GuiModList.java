/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/** FML's list of loaded mods; its Done button goes back to the screen it came from. */
public class GuiModList extends GuiScreen
{
	private final GuiScreen mainMenu;

	public GuiModList(GuiScreen mainMenu)
	{
		this.mainMenu = mainMenu;
	}

	@Override
	public void func_73866_w_()
	{
		// Only a Done button here; FML's screen also lists the mods with their details.
		field_146292_n.add(new GuiButton(6, field_146294_l / 2 - 75, field_146295_m - 38, "Done"));
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		if(button.field_146127_k == 6)
		{
			field_146297_k.func_147108_a(mainMenu);
		}
	}
}

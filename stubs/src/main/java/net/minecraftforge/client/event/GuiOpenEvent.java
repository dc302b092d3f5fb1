/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;

/** Posted before a screen is shown; handlers may replace the screen or cancel the change. */
public class GuiOpenEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public GuiScreen gui;

	public GuiOpenEvent(GuiScreen gui)
	{
		this.gui = gui;
	}

	@Override
	public boolean isCancelable()
	{
		return true;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

/** Asks whether to open the link; the callback opens it. */
public class GuiConfirmOpenLink extends GuiYesNo
{
	public GuiConfirmOpenLink(GuiYesNoCallback parent, String url, int id, boolean trusted)
	{
		super(parent, I18n.func_135052_a(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"), url, I18n.func_135052_a(trusted ? "chat.link.open" : "gui.yes"), I18n.func_135052_a(trusted ? "gui.cancel" : "gui.no"), id);
	}
}

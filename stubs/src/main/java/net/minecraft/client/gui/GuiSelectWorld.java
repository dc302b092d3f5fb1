/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

/** The world list (empty). */
public class GuiSelectWorld extends GuiSubScreen
{
	public GuiSelectWorld(GuiScreen parent)
	{
		// Unlike Minecraft, lists no saved worlds and has no world buttons.
		super(parent, "selectWorld.title");
	}

	/** The question before deleting a world. */
	public static GuiYesNo func_152129_a(GuiYesNoCallback callback, String worldName, int id)
	{
		return new GuiYesNo(callback, I18n.func_135052_a("selectWorld.deleteQuestion"), "'" + worldName + "' " + I18n.func_135052_a("selectWorld.deleteWarning"), I18n.func_135052_a("selectWorld.deleteButton"), I18n.func_135052_a("gui.cancel"), id);
	}
}

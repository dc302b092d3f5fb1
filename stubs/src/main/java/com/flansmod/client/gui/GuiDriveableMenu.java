/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client.gui;

import net.minecraft.client.gui.GuiScreen;

/** The driveable's inventory menu. */
public class GuiDriveableMenu extends GuiScreen
{
}

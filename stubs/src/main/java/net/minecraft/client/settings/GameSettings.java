/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings
{
	public KeyBinding field_151445_Q = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
	public KeyBinding field_74321_H = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
	public KeyBinding field_151457_aa = new KeyBinding("key.togglePerspective", Keyboard.KEY_F5, "key.categories.misc");
	/**
	 * Minecraft lists every key binding here; this stub has only these three.
	 */
	public KeyBinding[] field_74324_K = {field_151445_Q, field_74321_H, field_151457_aa};
	public int field_74320_O;
	public float field_74334_X = 70.0F;
	public boolean field_74319_N;
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A named key; every binding made is listed so a key press reaches all bindings of its code. */
public class KeyBinding
{
	private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
	private final int keyCode;
	private boolean pressed;
	private int pressTime;

	/**
	 * The description and category are dropped here; Minecraft keeps both.
	 */
	public KeyBinding(String description, int keyCode, String category)
	{
		this.keyCode = keyCode;
		ALL.add(this);
	}

	/** setKeyBindState: the key of that code is now down or up. */
	public static void func_74510_a(int keyCode, boolean pressed)
	{
		for(KeyBinding binding : ALL)
		{
			if(binding.keyCode == keyCode)
			{
				binding.pressed = pressed;
			}
		}
	}

	/** onTick: counts one press of the key of that code. */
	public static void func_74507_a(int keyCode)
	{
		// Minecraft ignores key code 0 here; this loop does not.
		for(KeyBinding binding : ALL)
		{
			if(binding.keyCode == keyCode)
			{
				binding.pressTime++;
			}
		}
	}

	public boolean func_151470_d()
	{
		return pressed;
	}

	/** True once per counted press. */
	public boolean func_151468_f()
	{
		if(pressTime == 0)
		{
			return false;
		}
		pressTime--;
		return true;
	}

	public int func_151463_i()
	{
		return keyCode;
	}
}

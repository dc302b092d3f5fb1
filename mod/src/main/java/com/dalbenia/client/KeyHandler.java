/*
 * Turns key input into client actions for the mod's key bindings and one binding from
 * mc.field_71474_y. Forge calls onKeyPressed on each key input event. It finds one pressed binding
 * in a fixed order and hands it to keyAction, which opens chat, the lock or special screen, sends
 * "/k", or resets field_74320_O. driveableKeyPress takes the same route but matches by key code
 * instead of by func_151470_d.
 */
package com.dalbenia.client;

import com.dalbenia.client.gui.GuiCodelock;
import com.dalbenia.client.gui.GuiStatus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

public class KeyHandler
{
	@SubscribeEvent
	public void onKeyPressed(InputEvent.KeyInputEvent e)
	{
		KeyBinding key = getPressedKey();
		if(key != null)
		{
			keyAction(key);
		}
	}
	
	/**
	 * Checks bindings in a fixed order and returns the first whose func_151470_d is true. When
	 * several are held at once, only the earliest listed one acts per event, and null means none
	 * matched.
	 */
	private KeyBinding getPressedKey()
	{
		Minecraft mc = Minecraft.func_71410_x();
		if(MCBreakdownClient.keyTogglelock.func_151470_d())
		{
			return MCBreakdownClient.keyTogglelock;
		}
		else if(MCBreakdownClient.keyQuickLock.func_151470_d())
		{
			return MCBreakdownClient.keyQuickLock;
		}
		else if(MCBreakdownClient.keyFChat.func_151470_d())
		{
			return MCBreakdownClient.keyFChat;
		}
		else if(MCBreakdownClient.keyAChat.func_151470_d())
		{
			return MCBreakdownClient.keyAChat;
		}
		else if(MCBreakdownClient.keyRadio.func_151470_d())
		{
			return MCBreakdownClient.keyRadio;
		}
		else if(MCBreakdownClient.keyKillfeed.func_151470_d())
		{
			return MCBreakdownClient.keyKillfeed;
		}
		else if(mc.field_71474_y.field_151457_aa.func_151470_d())
		{
			return mc.field_71474_y.field_151457_aa;
		}
		return null;
	}

	/**
	 * Same order as the other overload, but compares each binding's func_151463_i with the given
	 * code, so if two bindings share a code the earlier one wins.
	 */
	private static KeyBinding getPressedKey(int keyCode)
	{
		Minecraft mc = Minecraft.func_71410_x();
		if(MCBreakdownClient.keyTogglelock.func_151463_i() == keyCode)
		{
			return MCBreakdownClient.keyTogglelock;
		}
		else if(MCBreakdownClient.keyQuickLock.func_151463_i() == keyCode)
		{
			return MCBreakdownClient.keyQuickLock;
		}
		else if(MCBreakdownClient.keyFChat.func_151463_i() == keyCode)
		{
			return MCBreakdownClient.keyFChat;
		}
		else if(MCBreakdownClient.keyAChat.func_151463_i() == keyCode)
		{
			return MCBreakdownClient.keyAChat;
		}
		else if(MCBreakdownClient.keyRadio.func_151463_i() == keyCode)
		{
			return MCBreakdownClient.keyRadio;
		}
		else if(MCBreakdownClient.keyKillfeed.func_151463_i() == keyCode)
		{
			return MCBreakdownClient.keyKillfeed;
		}
		else if(mc.field_71474_y.field_151457_aa.func_151463_i() == keyCode)
		{
			return mc.field_71474_y.field_151457_aa;
		}
		return null;
	}

	public static void keyAction(KeyBinding key)
	{
		
		Minecraft mc = Minecraft.func_71410_x();
		// Both lock bindings go to GuiCodelock.buttonPress, and the flag is true only for the
		// quick-lock key.
		if(MCBreakdownClient.keyTogglelock == key || MCBreakdownClient.keyQuickLock == key)
		{
			GuiCodelock.buttonPress(MCBreakdownClient.keyQuickLock == key);
		}
		else if(MCBreakdownClient.keyFChat == key)
		{
			// Opens chat with "#f " already typed, so the player only adds the message text.
			FMLClientHandler.instance().getClient().func_147108_a(new GuiChat("#f "));
		}
		else if(MCBreakdownClient.keyAChat == key)
		{
			FMLClientHandler.instance().getClient().func_147108_a(new GuiChat("#a "));
		}
		else if(MCBreakdownClient.keyRadio == key)
		{
			ClientEventHandler.openSpecialScreen();
		}
		else if(MCBreakdownClient.keyKillfeed == key)
		{
			Minecraft.func_71410_x().field_71439_g.func_71165_d("/k");
		}
		// This is a separate if rather than an else-if, so it is tested after the branches above;
		// when gamemodeScreen is null nothing changes.
		if(mc.field_71474_y.field_151457_aa == key && GuiStatus.gamemodeScreen != null && !GuiStatus.gamemodeScreen.showTags)
		{
			mc.field_71474_y.field_74320_O = 0;
		}
	}

	/**
	 * Entry point for callers holding only a raw key code, which is mapped back to a binding
	 * before keyAction runs.
	 */
	public static void driveableKeyPress(int keyCode)
	{
		KeyBinding key = getPressedKey(keyCode);
		if(key != null)
		{
			keyAction(key);
		}
	}
}

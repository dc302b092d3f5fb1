/*
 * Turns suspicious movement into "action:<n>" info lines for the server. tick() only reads
 * fastMoveTicks, which it does not update itself, and sends through sendAction, which builds the
 * text and hands a PacketServerInfo to MCBreakdownClient.wrapper.
 */
package com.dalbenia.client.overlay;

import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.network.PacketServerInfo;

/**
 * Watches what the anti-cheat checks: ClientEventHandler reports flying without being allowed to
 * (action 40) and counts the ticks of fast movement in fastMoveTicks, which tick() reports once
 * per run when it reaches a second (action 41). Actions go to the server as info lines, beside
 * those PacketServerInfo sends on entering.
 */
public class OverlayRenderer
{
	/**
	 * Consecutive ticks of fast movement; this class only reads it.
	 */
	public int fastMoveTicks;

	/** Called after the textures are reloaded; nothing in the program shows what it redraws. */
	public void reloadTextures()
	{
	}

	/** Called at the start of each client tick: a run of 20 ticks (a second) of fast movement is reported once. */
	public void tick()
	{
		// Equality rather than >= sends the report only on the tick the count is exactly 20, so a
		// 30-tick run still sends one line.
		if(fastMoveTicks == 20)
		{
			sendAction((byte) 41, null);
		}
	}

	public void sendAction(byte action, String info)
	{
		// Gives "action:41" when info is null and "action:40:x" when info is "x"; the byte is
		// printed as its decimal value.
		MCBreakdownClient.wrapper.sendToServer(new PacketServerInfo("action:" + action + (info == null ? "" : ":" + info)));
	}
}

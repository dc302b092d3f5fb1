/*
 * Checks that the server info packet switches the mod's client features on. Before it, the
 * game-over screen stays vanilla; after it, the spawn screen replaces that screen and the client
 * sends its info lines to the server. The value guide shows the welcome pages before any buttons
 * are drawn.
 */
package com.dalbenia.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import org.junit.Test;

public class PacketServerInfoTest extends ClientTest
{
	@Test
	public void serverInfoTurnsTheFeaturesOnAndSendsTheClientsData()
	{
		String out = run("event disconnect", "open gameover", "close", "packet PacketServerInfo s:Example", "tick", "open gameover", "close");
		// indexOf gives the first occurrence or -1, so spawn > gameOver >= 0 proves that both
		// screens appeared and that the vanilla one came first.
		int gameOver = out.indexOf("screen -> net.minecraft.client.gui.GuiGameOver"), spawn = out.indexOf("screen -> com.dalbenia.client.gui.GuiSpawn");
		assertTrue(out, gameOver >= 0 && spawn > gameOver);
		assertTrue(out, out.indexOf("server: info from Player: forge:") > gameOver && out.contains("server: info from Player: nid:"));
	}

	@Test
	public void guideStartsTheWelcomePages()
	{
		run("packet PacketServerInfo s:Example", "tick");
		String out = run("packet PacketServerInfo s:guide", "open gameover", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiSpawn"));
		assertFalse(out, out.contains("button "));
		// Three clicks at the same point page through the welcome pages, and only then are buttons
		// drawn.
		out = run("click 400 120", "click 400 120", "click 400 120", "draw", "close");
		assertTrue(out, out.contains("button "));
	}
}

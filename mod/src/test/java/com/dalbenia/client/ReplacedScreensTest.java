/*
 * Drives the client with ClientTest's scripted run commands and checks which screens replace the
 * host's and which events turn the server features off. Before each test, a status message sets up
 * a connected state in which drawing shows the balance as "250.00". If that text is missing after
 * an event, the features have been turned off.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import org.junit.Before;
import org.junit.Test;

/** Issue 7: the screens ClientEventHandler puts in place of the host's, and what turns the features off. */
public class ReplacedScreensTest extends ClientTest
{
	@Before
	public void features()
	{
		// Connects, names the server and sends a status whose first value, 250, is the balance.
		// The tick lets the client handle the messages, and close leaves no screen open, so each
		// test starts from the plain game view.
		run("event connect", "packet PacketServerInfo s:\"Example\"", "packet PacketStatus d:250 s:\"\" s:\"Example\" i:3 i:10 i:7 i:0 i:1000", "tick", "close");
	}

	@Test
	public void menuTurnsFeaturesOff()
	{
		assertTrue(run("draw").contains("text \"250.00\""));
		String menu = run("open menu", "draw");
		assertTrue(menu, menu.contains("screen -> com.dalbenia.client.gui.GuiMainMenuCustom") && !menu.contains("250.00"));
	}

	@Test
	public void disconnectTurnsFeaturesOff()
	{
		// A disconnect event alone is enough: no screen has to open for the balance to disappear
		// from the drawing.
		assertFalse(run("event disconnect", "draw").contains("250.00"));
	}

	@Test
	public void disconnectedWithTips()
	{
		assertTrue(run("open disconnected \"Timed out\"").contains("screen -> com.dalbenia.client.gui.GuiDisconnectedCustom"));
		// The refused-connection reason is the case checked for the list of fixes and the extra
		// button with id 2.
		String tips = run("open disconnected \"Connection refused\"", "draw");
		assertTrue(tips, tips.contains("text \"Try the following fixes:\"") && tips.contains("button 2 \"Join discord\""));
	}

	@Test
	public void resourcePacksWarnAndEnderChestReplaced()
	{
		String packs = run("open resourcepacks", "draw");
		assertTrue(packs, packs.contains("screen -> com.dalbenia.client.gui.ResourcePackWarningGui") && packs.contains("text \"Warning! We ban permanently:\""));
		assertTrue(run("open enderchest").contains("screen -> com.dalbenia.client.gui.GuiEnderChest"));
		// A plain chest keeps the host's screen, so only the ender chest is swapped.
		assertTrue(run("open chest").contains("screen -> net.minecraft.client.gui.inventory.GuiChest"));
	}

	@Test
	public void deathShowsSpawnScreenCountingDown()
	{
		// Dimension 0 with a death leads the game-over screen to GuiSpawn, whose countdown text is
		// checked.
		String dead = run("world dim 0", "event death", "open gameover", "draw");
		assertTrue(dead, dead.contains("screen -> com.dalbenia.client.gui.GuiSpawn\n") && dead.contains("Respawn available in : \u00a7e"));
		// Restores full health, because client state carries over to the tests that follow.
		run("world health 20");
	}
}

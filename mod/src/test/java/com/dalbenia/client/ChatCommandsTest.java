/*
 * Drives the "#" chat commands through the console and checks what they print, which screens they
 * open and which static settings they change. Each test starts from the same server info and
 * status packets sent in features(), and lagDelayTurnsLagOnAndPacketsClearIt depends on real time
 * passing between ticks.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.dalbenia.client.gui.GuiStatus;

import org.junit.Before;
import org.junit.Test;

/** Issue 7: the "#" chat commands and the chat line fixes of ClientEventHandler. */
public class ChatCommandsTest extends ClientTest
{
	@Before
	public void features()
	{
		// Runs before every test; the status packet's 250 is the value the HUD tests look for, and
		// "close" dismisses any screen the packets opened.
		run("packet PacketServerInfo s:\"Example\"", "packet PacketStatus d:250 s:\"\" s:\"Example\" i:3 i:10 i:7 i:0 i:1000", "tick", "close");
	}

	@Test
	public void tutorialAndKeypad()
	{
		assertTrue(run("chat #tutorial", "tick").contains("screen -> com.dalbenia.client.gui.GuiTutorial"));
		run("key F4", "close");
		assertTrue(run("chat #codelockadd").contains("screen -> com.dalbenia.client.gui.GuiCodelock"));
	}

	@Test
	public void minimalHudToggles()
	{
		// 250 is drawn with two decimals.
		assertTrue(run("draw").contains("text \"250.00\""));
		// The first "#settings 4" hides the value, and the second one shows it again.
		assertFalse(run("chat #settings 4", "draw").contains("250.00"));
		assertTrue(run("chat #settings 4", "draw").contains("text \"250.00\""));
	}

	@Test
	public void settingsWithoutNumberChangeNothing()
	{
		// A missing or non-numeric value prints nothing and leaves connectDelay at 2000 and
		// minimalHud false.
		assertEquals("", run("chat #settings x", "chat #settings 2 x", "chat #settings 5"));
		assertEquals(2000, Settings.connectDelay);
		assertFalse(ClientEventHandler.minimalHud);
	}

	@Test
	public void urlOpensOnceConfirmed()
	{
		String asked = run("chat #url https://example.org", "draw");
		// The point 60,140 falls inside the "Yes" button drawn at 58,136, so the click below
		// confirms.
		assertTrue(asked, asked.contains("screen -> net.minecraft.client.gui.GuiConfirmOpenLink") && asked.contains("button 0 \"Yes\" 58,136"));
		assertTrue(run("click 60 140").contains("open URL: https://example.org"));
	}

	@Test
	public void markerHiddenAndLinksCut()
	{
		// A line made only of the marker sequence is swallowed whole and prints nothing.
		assertEquals("", run("chat \u00c2\u00a73 \u00c2\u00a76 \u00c2\u00a73 \u00c2\u00a76 \u00c2\u00a73 \u00c2\u00a76 marker"));
		String shown = run("chat Read the rules at ourhttps://example.org/rules please");
		// The "our" glued to the link is cut from the shown line, and the URL is also reported as
		// a link.
		assertTrue(shown, shown.contains("chat: Read the rules at https://example.org/rules please") && shown.contains("link: https://example.org/rules"));
	}

	@Test
	public void lagDelayTurnsLagOnAndPacketsClearIt() throws Exception
	{
		// A 300 ms lag delay: just after a packet there is no lag, and after 400 ms without one
		// there is.
		run("chat #settings 2 300", "packet PacketNametag", "tick");
		assertFalse(GuiStatus.lag());
		Thread.sleep(400);
		run("tick");
		assertTrue(GuiStatus.lag());
		run("packet PacketNametag", "tick");
		// Even 900 ms after the previous packet, a new packet and tick clear the lag state.
		Thread.sleep(900);
		run("packet PacketNametag", "tick");
		assertFalse(GuiStatus.lag());
		run("chat #settings 1");
	}
}

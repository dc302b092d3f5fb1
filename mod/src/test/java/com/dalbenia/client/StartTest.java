/*
 * Checks client start-up through ClientTest. Both mods load, a server message opens its screen, a
 * key opens chat with a prefix, and a message with too few fields is reported without stopping the
 * program.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import org.junit.Test;

public class StartTest extends ClientTest
{
	@Test
	public void loadsBothModsAndAServerMessageReachesItsScreen()
	{
		assertTrue(bootOutput, bootOutput.contains("ready: 2 mods"));
		// The tick hands the auction message to the client before the draw shows its screen.
		String out = run("packet PacketAuction d:250 l:60000 i:1 i:29 i:0 i:16 d:40 i:30 s:\"Seller\"", "tick", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiAuction"));
		assertTrue(out, out.contains("text \"AUCTION\"") && out.contains("text \"00:00\""));
	}

	@Test
	public void factionChatKeyOpensChatWithPrefix()
	{
		String out = run("close", "key F", "draw");
		assertTrue(out, out.contains("screen -> net.minecraft.client.gui.GuiChat") && out.contains("text \"#f \""));
	}

	@Test
	public void shortMessageIsReportedAndTheProgramGoesOn()
	{
		// A message holding only one value fails to read, and the items listing afterwards still
		// runs.
		String out = run("packet PacketAuction d:1", "items");
		assertTrue(out, out.contains("error: java.lang.IndexOutOfBoundsException") && out.contains("mcbblocks:screen"));
	}
}

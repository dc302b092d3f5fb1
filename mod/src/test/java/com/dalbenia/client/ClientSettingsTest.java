/*
 * Starts the client with a saved settings file written into a fresh game folder and checks that
 * its content is read: the agreement is asked again and the balance from a status packet is not
 * drawn.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 13: the saved settings are read by their content. */
public class ClientSettingsTest extends ClientTest
{
	@BeforeClass
	public static void savedSettings() throws Exception
	{
		File game = Files.createTempDir();
		new File(game, "config").mkdirs();
		Files.write("confirmedAC=false\nhudMode=1\n", new File(game, "config/mcbClient_agreement.txt"), Charsets.UTF_8);
		System.setProperty("user.dir", game.getPath());
	}

	@Test
	public void agreementAskedAgainAndBalanceHidden()
	{
		// Because confirmedAC=false, opening the menu brings up the agreement prompt.
		assertTrue(run("open menu", "tick").contains("screen -> com.dalbenia.client.gui.GuiMainMenuCustom$GuiYesNoAC"));
		run("close", "packet PacketServerInfo s:\"Example\"", "tick", "close", "packet PacketStatus d:1500.5 s:\"\" s:\"Example\" i:3 i:100 i:12 i:1 i:5000", "tick");
		String out = run("draw");
		assertTrue(out, out.contains("text \"Example\""));
		// With hudMode=1 the server name is drawn but the balance 1500.5 is not.
		assertFalse(out, out.contains("1500.50"));
	}
}

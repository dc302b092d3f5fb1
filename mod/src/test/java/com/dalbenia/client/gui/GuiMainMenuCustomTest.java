/*
 * Tests the custom main menu and the updater against FolderServer instances serving temporary
 * folders. The client reaches them because the JVM proxy properties point at their ports. Setup
 * builds a game folder with a client jar, a plain HTTP folder for the player count and the update
 * list, and an HTTPS folder for downloads. check rewrites the update list, restarts the updater
 * and polls the menu until the status appears. The updater and the count run on other threads, so
 * assertions on them go through waitFor.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalbenia.ClientTest;
import com.dalbenia.client.Updater;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import webstub.FolderServer;

/** The menu and the updater against the web server stand-in (a folder made here), reached through the proxy setting. */
public class GuiMainMenuCustomTest extends ClientTest
{
	/**
	 * game becomes user.dir and holds mods/client.jar; web is served over plain HTTP.
	 */
	private static File game, web;
	/**
	 * clientChecksum is the SHA-1 of the built jar, so an update list naming it matches the
	 * installed client. port belongs to the plain server and is put back after the unreachable
	 * test.
	 */
	private static String clientChecksum, port;

	@BeforeClass
	public static void serve() throws Exception
	{
		game = Files.createTempDir();
		web = Files.createTempDir();
		File secure = Files.createTempDir();
		new File(web, "updater").mkdirs();
		new File(secure, "updater").mkdirs();
		new File(game, "mods").mkdirs();
		Files.write("41/100\n", new File(web, "playercount.php"), Charsets.UTF_8);
		// downloads come over HTTPS only
		Files.write("new client", new File(secure, "updater/Minecraft_Breakdown_Client-2.3.0.jar"), Charsets.UTF_8);
		Files.write("<!--DISABLED-->\n", new File(web, "updater/updater.php"), Charsets.UTF_8);
		File jar = new File(game, "mods/client.jar");
		// The jar holds only the mod's own mcmod.info, copied from the classpath, so its checksum
		// stays the same for the whole run.
		try(ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar)))
		{
			zip.putNextEntry(new ZipEntry("mcmod.info"));
			zip.write(ByteStreams.toByteArray(Updater.class.getResourceAsStream("/mcmod.info")));
		}
		clientChecksum = Files.hash(jar, com.google.common.hash.Hashing.sha1()).toString();
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		port = "" + FolderServer.start(web, 0).port();
		System.setProperty("user.dir", game.getPath());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		File keys = new File(secure, "keys.p12");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + FolderServer.startTls(secure, 0, keys).port());
		// The HTTPS client trusts the same key file that was passed to startTls, opened with the
		// server's password.
		System.setProperty("javax.net.ssl.trustStore", keys.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", FolderServer.PASSWORD);
	}

	/** Runs the lines until their output holds the text (the updater and the count arrive on their own threads). */
	private static String waitFor(String text, String... lines) throws Exception
	{
		String out = "";
		// Up to 100 tries 100 ms apart, about ten seconds, running the lines again each time until
		// the text appears.
		for(int i = 0; i < 100 && !out.contains(text); i++, Thread.sleep(100))
		{
			out = run(lines);
		}
		// On timeout, the failure message carries the last output.
		if(!out.contains(text))
		{
			fail(text + " not in:\n" + out);
		}
		return out;
	}

	/** Serves the update list, checks again and waits for the status. */
	private static String check(String status, String... updaterPhp) throws Exception
	{
		// Each argument is one line of updater.php; the lines are joined with newlines and end
		// with one.
		Files.write(String.join("\n", updaterPhp) + "\n", new File(web, "updater/updater.php"), Charsets.UTF_8);
		// Updater.init starts a new check, so the status follows the list just written.
		Updater.init();
		return waitFor("text \"" + status + "\"", "open menu", "draw");
	}

	/** A click dx px right of where the text was drawn. */
	private static String clickAt(String out, String text, int dx)
	{
		// Reads the x,y that the draw output gave for the text, negative values included. It then
		// clicks dx to the right and 2 below, so text drawn at 100,10 with dx 2 is clicked at
		// 102,12.
		Matcher m = Pattern.compile("text \"" + Pattern.quote(text) + "\" (-?\\d+),(-?\\d+)").matcher(out);
		assertTrue(text, m.find());
		return "click " + (Integer.parseInt(m.group(1)) + dx) + " " + (Integer.parseInt(m.group(2)) + 2);
	}

	@Test
	public void agreementFirstDeclineQuitsAcceptShowsMenuWithCountAndStatus() throws Exception
	{
		// A disabled list reads as up to date. The agreement dialog still comes first because no
		// agreement file exists yet.
		check("UP TO DATE", "<!--DISABLED-->");
		assertTrue(run("open menu", "tick").contains("screen -> com.dalbenia.client.gui.GuiMainMenuCustom$GuiYesNoAC"));
		run("draw");
		// Declining exits with status 0, which appears in the output while the run carries on.
		assertTrue(run("click 290 175").contains("exitJava(0)"));
		// Accepting opens the menu and writes the agreement file checked next.
		assertTrue(run("click 130 175").contains("screen -> com.dalbenia.client.gui.GuiMainMenuCustom\n"));
		assertTrue(new File(game, "config/mcbClient_agreement.txt").isFile());
		// The player count arrives on its own thread, so the test waits for it.
		String menu = waitFor("text \"41/100\"", "draw");
		assertTrue(menu, menu.contains("text \"JOIN SERVER\"") && menu.contains("text \"Update status: \"") && menu.contains("text \"UP TO DATE\""));
		// Once the agreement is accepted, a tick opens no further screen.
		assertFalse(run("tick").contains("screen ->"));
	}

	@Test
	public void headerLinksOpenTheirPages() throws Exception
	{
		String menu = run("open menu", "draw");
		// Each header label is clicked 2 px right of where it was drawn, and the output names the
		// page opened.
		assertTrue(run(clickAt(menu, "WEBSITE", 2)).contains("open URL: http://www.server.example/serverinfo"));
		assertTrue(run(clickAt(menu, "DISCORD", 2)).contains("open URL: http://www.server.example/discordLink"));
		assertTrue(run(clickAt(menu, "SHOP", 2)).contains("open URL: http://www.server.example/shop"));
	}

	@Test
	public void updateAvailableDownloadsAndLogoConnects() throws Exception
	{
		// The list has two entries, each a dash, a version and a checksum. The 2.2.1 checksum
		// matches the installed jar, so an update is available but not required.
		String menu = check("UPDATE AVAILABLE", "-", "2.2.1", clientChecksum, "-", "2.3.0", "0123");
		// While the update is only available, the logo still connects.
		assertTrue(run("click 70 80").contains("connect: server.example:25565"));
		// Clicks 15 px left of the status label to start the download.
		run(clickAt(menu, "Update status: ", -15));
		// the listed files come down, then the updater tool, which this folder lacks
		waitFor("text \"FAILED TO INSTALL UPDATE\"", "draw");
		// The jar lands under downloading/mods before the install step fails.
		assertTrue(new File(game, "downloading/mods/Minecraft_Breakdown_Client-2.3.0.jar").isFile());
	}

	@Test
	public void updateRequiredRefusesTheLogo() throws Exception
	{
		check("UPDATE REQUIRED", "-", "2.2.1", "0000", "-", "2.3.0", "0123");
		// The installed jar's checksum is not 0000, so the update is required and the logo does
		// not connect.
		assertFalse(run("click 70 80", "draw").contains("connect:"));
	}

	@Test
	public void unreachableServerFailsToCheck() throws Exception
	{
		// Starts and stops a server only to get a port that nothing listens on, then points the
		// HTTP proxy at it.
		FolderServer closed = FolderServer.start(web, 0);
		System.setProperty("http.proxyPort", "" + closed.port());
		closed.stop();
		try
		{
			check("FAILED TO CHECK", "<!--DISABLED-->");
		}
		finally
		{
			// The working port is put back even if the check fails, for the tests that follow.
			System.setProperty("http.proxyPort", port);
		}
	}
}

/*
 * Checks the mod's keys with no screen open: the code lock PIN entry and its quick resend, the
 * chat and kill keys, and the tablet's support radio options. Each test closes any screen first,
 * and the lock tests look at a safe block so that the sent command ends with its coordinates.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.google.common.io.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** The mod's keys with no screen open and while the driveable controller is open. */
public class KeyHandlerTest extends ClientTest
{
	@BeforeClass
	public static void emptyGameFolder()
	{
		// A fresh empty folder keeps saved files from changing what the keys do.
		System.setProperty("user.dir", Files.createTempDir().getPath());
	}

	@Test
	public void codeLockKeySendsPinAndQuickLockResendsIt()
	{
		run("close", "world look block 3 4 5 mcbblocks:blockSafe");
		assertTrue(run("key L").contains("screen -> com.dalbenia.client.gui.GuiCodelock"));
		// PIN 1234 is sent with the coordinates 3 4 5 of the looked-at block, and the screen
		// closes.
		assertTrue(run("type 1234", "key RETURN").contains("say: /togglelock 1234 3 4 5\nscreen -> null"));
		String quick = run("key O");
		// O repeats the last PIN and prints a green notice saying so.
		assertTrue(quick, quick.contains("chat: \u00a7aUsing recently used PIN. Press 'L' to enter PIN manually.") && quick.contains("say: /togglelock 1234 3 4 5"));
	}

	@Test
	public void enterAfterThreeDigitsDoesNothing()
	{
		run("close", "world look block 3 4 6 mcbblocks:blockSafe", "key L");
		// With only three digits typed, Enter neither sends a command nor closes the screen.
		String out = run("type 123", "key RETURN");
		assertFalse(out, out.contains("say:") || out.contains("screen ->"));
	}

	@Test
	public void chatAndKillFeedKeys()
	{
		run("close");
		// F and Y prefix the typed text with "#f" and "#a", and K sends "/k" directly.
		assertTrue(run("key F", "type hi", "key RETURN").contains("say: #f hi"));
		assertTrue(run("key Y", "type hi", "key RETURN").contains("say: #a hi"));
		assertTrue(run("key K").contains("say: /k"));
	}

	@Test
	public void radioKeyOpensTabletWhoseOptionsSendSupportradio()
	{
		run("close");
		assertTrue(run("key U").contains("screen -> com.dalbenia.client.gui.GuiTablet"));
		run("draw");
		// The click at 140,110 picks "Ammo drop"; with no coordinates, the command ends in "0"
		// followed by two spaces.
		assertTrue(run("click 140 110", "draw").contains("text \"Ammo drop\""));
		assertTrue(run("key RETURN").contains("say: /supportradio 0  \nscreen -> null"));
		// The option at 140,145 asks for coordinates: the first Enter confirms "100 200", and the
		// second sends it as "100,200".
		run("key U", "draw", "click 140 145", "type 100 200", "key RETURN");
		assertTrue(run("key RETURN").contains("say: /supportradio 5 100,200 "));
		// Negative coordinates keep their signs.
		run("key U", "draw", "click 140 145", "type -100 -200", "key RETURN");
		assertTrue(run("key RETURN").contains("say: /supportradio 5 -100,-200 "));
	}
}

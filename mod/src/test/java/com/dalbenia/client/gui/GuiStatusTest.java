/*
 * Checks the HUD fed by PacketStatus, PacketHud and PacketLag: balance, level, players, server,
 * zone and combat timer, timed and scaled HUD texts, the lag screen and the low-health tint. A
 * status message sent once before all the tests sets the zones. Tests that change shared state,
 * such as health or HUD entries, put it back before they end.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;

import org.junit.BeforeClass;
import org.junit.Test;

public class GuiStatusTest extends ClientTest
{
	/**
	 * The balance 1500.5 is drawn as 1500.50. The zone text holds fields split on X and commas,
	 * and its first value, 10000, becomes baseRadius.
	 */
	private static final String STATUS = "packet PacketStatus d:1500.5 s:\"10000X0,4,0X2,3\" s:\"Example\" i:3 i:100 i:12 i:1 i:5000 i:30";

	@BeforeClass
	public static void server()
	{
		run("packet PacketServerInfo s:\"Example\"", "tick", "close", STATUS, "tick");
	}

	@Test
	public void statusShowsBalanceLevelPlayersServerZoneAndCombat()
	{
		// At 0.5,4,0.5 the player is in the Wilderness zone.
		String out = run("world player 0.5 4 0.5", "draw");
		for(String s : new String[] {"\"1500.50\"", "\"3\"", "\"12\"", "\"Example\"", "\"Wilderness\""})
		{
			assertTrue(s + out, out.contains("text " + s));
		}
		// Right after the message, the combat end lies more than 25 s ahead.
		assertTrue(GuiStatus.combatTime > System.currentTimeMillis() + 25000);
		assertTrue(run("world player 40 4 50", "draw").contains("text \"Base\""));
	}

	@Test
	public void malformedZoneTextIsReportedAndOldZonesStay() throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures error output with autoflush to find the exception that the bad zone text
		// reports.
		System.setErr(new PrintStream(buf, true));
		try
		{
			// The x in place of a number makes parsing fail.
			run(STATUS.replace("10000X0,4,0X2,3", "20X0,4,0X5,x"), "tick");
		}
		finally
		{
			System.setErr(err);
		}
		assertTrue(buf.toString(), buf.toString().contains("NumberFormatException"));
		// The radius stays 10000 instead of taking the 20 from the bad message, because the old
		// zones are kept.
		assertEquals(10000, GuiStatus.baseRadius);
		assertTrue(run("world player 40 4 50", "draw").contains("text \"Base\""));
	}

	@Test
	public void hudTextCentredUntilItsTimeOrRemoved() throws Exception
	{
		String hello = "packet PacketHud b:5 i:0 i:0 i:0 i:0 i:16777215 s:Hello b:1 l:";
		// Text with id 5 lasts 2000 ms and is drawn centred at 198,115 in white.
		assertTrue(run(hello + "2000", "tick", "draw").contains("text \"Hello\" 198,115 #ffffff"));
		// Empty text under the same id removes the entry.
		assertFalse(run(hello.replace("Hello", "\"\"") + "2000", "tick", "draw").contains("Hello"));
		// Hello now lasts only 30 ms, so it is gone after the 50 ms sleep, while Stay, sent with
		// time 0, remains.
		run(hello + "30", hello.replace("b:5", "b:7").replace("Hello", "Stay") + "0", "tick");
		Thread.sleep(50);
		String out = run("draw", "draw");
		assertTrue(out, !out.contains("Hello") && out.contains("\"Stay\""));
		// Removes Stay so it does not show in later draws.
		run(hello.replace("b:5", "b:7").replace("Hello", "\"\"") + "0", "tick");
		// a new negative id without text adds nothing, so it hides nothing either
		assertTrue(run("packet PacketHud b:-3 i:0 i:0 i:0 i:0 i:0 s:\"\" b:1 l:0", "tick", "draw").contains("\"1500.50\""));
	}

	@Test
	public void scaledHudTextKeepsItsAlignment()
	{
		String big = "packet PacketHud b:8 i:0 i:0 i:0 i:0 i:16777215 s:Big b:2 l:0", right = "packet PacketHud b:9 i:1 i:1 i:0 i:0 i:16777215 s:Right b:2 l:0";
		String out = run(big, right, "tick", "draw");
		// centred and right-aligned on the screen at twice the size: half of that in the scaled drawing
		assertTrue(out, out.contains("text \"Big\" 97,55") && out.contains("text \"Right\" 183,111"));
		// Empty texts for ids 8 and 9 remove both entries.
		run(big.replace("Big", "\"\""), right.replace("Right", "\"\""), "tick");
	}

	@Test
	public void lagScreenWhileTheServerReportsLag() throws Exception
	{
		String out = run("packet PacketLag i:5 s:\"Restarting\" f:0", "tick", "tick", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiLag"));
		assertTrue(out.contains("text \"SERVER LAG DETECTED\"") && out.contains("text \"Restarting\""));
		// A first value of 0 with empty text ends the lag. After a short wait, the next tick
		// closes the screen.
		run("packet PacketLag i:0 s:\"\" f:0", "tick");
		Thread.sleep(5);
		assertTrue(run("tick").contains("screen -> null"));
	}

	@Test
	public void lowHealthTintsTheScreen()
	{
		run("world health 4", "draw");
		// At health 4 the tint value is 5/6.
		assertEquals(5F / 6, Minecraft.func_71410_x().field_71456_v.field_73843_a, 0.001F);
		// drawn once a frame, a small gain fades by 0.01 a frame
		run("world health 5", "draw");
		// Rising to 5 moves the value by only one step, as if health were 4.01: (9 - 4.01)/6 is
		// about 0.8317.
		assertEquals((9 - 4.01F) / 6, Minecraft.func_71410_x().field_71456_v.field_73843_a, 0.0001F);
		// Restores full health for the tests that follow.
		run("world health 20");
	}
}

/*
 * Checks the overlays that a PacketGameInfo message turns on: the battle royale timer and alive
 * count, the battlefield overlay with its scoreboard, and markers drawn in the world pass. Every
 * message is followed by a tick before drawing, because that is when the client takes it up. The
 * client is shared across tests, so each test ends by sending game mode 0 or by turning the view
 * back.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.dalbenia.network.PacketBattlefieldSpawn;
import com.mojang.authlib.GameProfile;

import cyano.lootable.entities.EntityLootableBody;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.BlockPos;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class GuiGamemodeScreenTest extends ClientTest
{
	/**
	 * Battle royale info whose final boolean is left open so a test can append false or true. With
	 * false, F5 keeps the view setting at 0; with true, it advances.
	 */
	static final String BR = "packet PacketGameInfo b:1 i:1300 i:50 i:50 d:10 d:10 d:60 d:20 d:20 d:30 i:12 i:40 z:";
	/**
	 * Battlefield info naming the mode Conquest with teams Red and Blue, a squad member Mate and
	 * two scores out of 300.
	 */
	static final String BF = "packet PacketGameInfo b:10 s:CConquest.Red.Blue i:2530 b:0 h:1 s:1Mate h:1 s:\"1 Player\" h:3 s:120/300 s:80/300 s:01n h:0 h:0 z:false h:0";

	@BeforeClass
	public static void server()
	{
		// Status message with a balance of 1, sent once for all the tests in this class.
		run("packet PacketServerInfo s:\"Example\"", "tick", "close", "packet PacketStatus d:1 s:\"\" s:\"Example\" i:3 i:100 i:12 i:1 i:5000", "tick");
	}

	@Test
	public void battleRoyaleMapPlayersAndFirstPersonWhileTagsAreHidden()
	{
		String out = run(BR + "false", "tick", "draw");
		// The count 12/40 comes from the i:12 and i:40 fields of the message.
		assertTrue(out, out.contains("text \"01:05\"") && out.contains("text \"12/40 ALIVE\""));
		run("key F5");
		assertEquals(0, Minecraft.func_71410_x().field_71474_y.field_74320_O);
		run(BR + "true", "tick", "key F5");
		assertEquals(1, Minecraft.func_71410_x().field_71474_y.field_74320_O);
		// Two more presses take the view setting from 1 back to 0 for later tests.
		run("key F5", "key F5");
	}

	@Test
	public void battlefieldOverlayAndScoreboardSortedByXpUntilCleared()
	{
		String out = run(BF, "tick", "draw");
		for(String s : new String[] {"\"Conquest\"", "\"02:06\"", "\"Red\" 360,86 #2e64fe", "\"120/300\"", "\"Blue\"", "\"[A]\" 406,109"})
		{
			assertTrue(s + out, out.contains("text " + s));
		}
		// Tab is pressed through the key binding directly and released in finally, so a failed
		// assertion cannot leave it held for other tests.
		KeyBinding.func_74510_a(Keyboard.KEY_TAB, true);
		try
		{
			// no scoreboard before the first score: the vanilla list stays
			out = run("draw");
			assertFalse(out, out.contains("Exception") || out.contains("TEAM"));
			run("packet PacketBattlefieldScore s:Mate i:10 i:300 i:1 i:2 i:50 s:Player i:5 i:500 i:3 i:1 i:40 s:Enemy i:7 i:400 i:2 i:2 i:60", "tick");
			out = run("draw");
			// Sorting on the second number of each entry, 500 for Player against 300 for Mate,
			// must list Player first.
			assertTrue(out, out.indexOf("\"Player\"") > 0 && out.indexOf("\"Player\"") < out.indexOf("\"Mate\""));
			assertTrue(out.contains("text \"TEAM Red\"") && out.contains("text \"Enemy\""));
			// Game mode 0 clears both the overlay and the scoreboard.
			out = run("packet PacketGameInfo b:0", "tick", "draw");
			assertFalse(out.contains("TEAM") || out.contains("Conquest"));
		}
		finally
		{
			KeyBinding.func_74510_a(Keyboard.KEY_TAB, false);
		}
	}

	@Test
	public void capturePointMarkerAndReviveTagInTheWorldPass()
	{
		// The static objective list is filled directly, putting objective A at 30,4,0 for the
		// marker.
		GuiSpawnBF.packet = new PacketBattlefieldSpawn();
		GuiSpawnBF.packet.objectivePos = new ArrayList<BlockPos>();
		GuiSpawnBF.packet.objectivePos.add(new BlockPos(30, 4, 0));
		run(BF, "tick", "world spawn EntityLootableBody 70 3 4 3");
		((EntityLootableBody)Minecraft.func_71410_x().field_71441_e.func_73045_a(70)).setOwner(new GameProfile(null, "Mate"));
		// With the body owned by Mate, a squad member in BF, drawing shows the REVIVE tag in red.
		String out = run("draw");
		assertTrue(out, out.contains("text \"[A]\" -9,0 #2e64fe") && out.contains("text \"29\""));
		assertTrue(out.contains("text \"REVIVE\" -18,0 #ff0000"));
		// Ends battlefield mode for the tests that follow.
		run("packet PacketGameInfo b:0", "tick");
	}
}

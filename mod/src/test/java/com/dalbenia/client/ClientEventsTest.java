/*
 * Checks ClientEventHandler through the console: restoring an entity removed from its list,
 * blocking containers in battlefield mode, reporting flying and fast movement, keeping the lobby
 * screen, mounting from a packet and cancelling block interaction by position. features() resets
 * the server packets and puts the player at 100 64 0 before each test. Tests that change shared
 * state undo it at the end, because later tests use the same client.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ClassInheritanceMultiMap;

import org.junit.Before;
import org.junit.Test;

/** Issue 7: ClientEventHandler's events, ticks and interaction. */
public class ClientEventsTest extends ClientTest
{
	@Before
	public void features()
	{
		run("packet PacketServerInfo s:\"Example\"", "packet PacketStatus d:250 s:\"10000X0,4,0\" s:\"Example\" i:3 i:10 i:7 i:0 i:1000", "tick", "close", "world player 100 64 0");
	}

	@Test
	public void fixInvisibleEntitiesPutsEntityBack()
	{
		run("world spawn EntityItem 7 40 64 40");
		Entity item = Minecraft.func_71410_x().field_71441_e.func_73045_a(7);
		// The item is taken out of this list so that the command has something to restore; the
		// command must print nothing and put back the same object.
		ClassInheritanceMultiMap<Entity> list = item.field_70170_p.func_72964_e(item.field_70176_ah, item.field_70164_aj).func_177429_s()[item.field_70162_ai];
		list.remove(item);
		assertEquals("", run("chat #fixinvisibleentities"));
		assertTrue(list.contains(item));
	}

	@Test
	public void battlefieldKeepsInventoryClosedOutsideCreative()
	{
		// In battlefield mode outside creative, opening the inventory or a chest prints no screen
		// change.
		run("packet PacketGameInfo b:10 s:\"CConquest.Red.Blue\" i:100 b:0 h:0 h:0 h:0 h:0 h:0 z:false h:0", "tick");
		assertEquals("", run("open inventory", "open chest"));
		assertTrue(run("world creative on", "open inventory").contains("screen -> net.minecraft.client.gui.inventory.GuiInventory"));
		// Clears creative and the game mode again for the tests that follow.
		run("close", "world creative off", "packet PacketGameInfo b:0", "tick");
	}

	@Test
	public void flyingUnallowedIsReported()
	{
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		// Setting this flag makes the next tick report action 40; clearing it stops the report.
		player.field_71075_bZ.field_75100_b = true;
		assertTrue(run("tick").contains("server: info from Player: action:40"));
		player.field_71075_bZ.field_75100_b = false;
		assertFalse(run("tick").contains("action:40"));
	}

	@Test
	public void fastMovementReportedOncePerRun()
	{
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		player.field_70159_w = 2;
		// Splitting on the report and subtracting one counts the reports: with field_70159_w at 2
		// for 30 ticks, exactly one is sent.
		assertEquals(1, run("tick 30").split("server: info from Player: action:41").length - 1);
		player.field_70159_w = 0;
		// One slow tick ends the run, so the next 30 fast ticks report again.
		run("tick");
		player.field_70159_w = 2;
		assertTrue(run("tick 30").contains("action:41"));
		player.field_70159_w = 0;
	}

	@Test
	public void lobbyScreenStaysWhileInLobby()
	{
		// While "#settings 5" is true, closing the lobby screen opens it again at once.
		assertTrue(run("chat #settings 5 true", "tick").contains("screen -> com.dalbenia.client.gui.GuiLobby"));
		assertTrue(run("close").contains("screen -> com.dalbenia.client.gui.GuiLobby"));
		assertTrue(run("chat #settings 5 false", "tick").contains("screen -> null"));
	}

	@Test
	public void mountPacketMakesPlayerRide()
	{
		// The packet names entity 5, and the two ticks let it take effect.
		run("world spawn EntityItem 5 3 64 3", "packet PacketMountCustom i:5 b:20", "tick 2");
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		assertEquals(5, player.field_70154_o.func_145782_y());
		player.func_70078_a(null);
	}

	@Test
	public void buildingCancelledOnlyWhereRestricted()
	{
		// The interaction at 101 63 0 next to the starting position is allowed; at 20001 63 0 it
		// is cancelled.
		run("world hold stone", "world look block 101 63 0 stone");
		assertTrue(run("event interact 101 63 0").contains("interact allowed"));
		run("world player 20000 64 0", "world look block 20001 63 0 stone");
		assertTrue(run("event interact 20001 63 0").contains("interact canceled"));
	}
}

/*
 * Tests the battlefield deploy screen that opens on death in dimension 3. deploy sends
 * PacketBattlefieldSpawn messages with the levels and the loadout, sends the game info, dies, and
 * ends the respawn countdown. Each test starts from the output of deploy. Clicks on the screen
 * then go to the server as /bf commands, and the output records them.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import org.junit.BeforeClass;
import org.junit.Test;

public class GuiSpawnBFTest extends ClientTest
{
	/**
	 * Game info with the Red deploy point and a capture point named Hill, used by every deploy.
	 */
	private static final String GAME = "packet PacketGameInfo b:10 s:CConquest.Red.Blue i:2400 b:0 h:0 h:0 h:3 s:100/300 s:80/300 s:010 h:0 h:1 s:.0Hill z:false h:0";

	@BeforeClass
	public static void content()
	{
		// Registers the guns and the scope that the loadout refers to. Only ak47 allows scope
		// attachments.
		run("flan AttachmentType acog", "flan GunType ak47 name=AK-47 allowScopeAttachments=true", "flan GunType m16a4", "flan GunType mp5",
				"flan GunType m9", "flan GunType rpg", "packet PacketServerInfo s:\"Example\"", "world dim 3");
	}

	private static String item(String gun)
	{
		// Guns and attachments are named by the String hashCode of their short name, as are the
		// rpg and m9 entries in deploy.
		return " i:" + gun.hashCode() + " b:0 b:0 b:0 b:0 b:1 i:" + "acog".hashCode() + " b:0 b:0 b:1 b:0";
	}

	/** Levels 0, 1000, 2000 … and 2500 xp; four classes with guns; death; a status packet ending the respawn countdown. */
	private static String deploy()
	{
		StringBuilder levels = new StringBuilder("packet PacketBattlefieldSpawn b:0");
		for(int i = 0; i < 100; i++)
		{
			// Level i starts at i*1000 xp, so 2500 xp lies between 2000 and 3000. That shows as
			// LEVEL 3 and 2500/3000.
			levels.append(" i:").append(i * 1000);
		}
		StringBuilder loadout = new StringBuilder("packet PacketBattlefieldSpawn b:1 i:2500 b:0");
		for(String name : new String[] {"Assault", "Engineer", "Support", "Recon"})
		{
			// Every class gets the same guns, so only the class name changes between entries.
			loadout.append(" s:" + name + " i:0 b:2" + item("ak47") + item("m16a4") + " b:1" + item("mp5") + " b:0 i:" + "rpg".hashCode()
					+ " i:1 s:Kit z:true b:0 b:0 b:0");
		}
		loadout.append(" b:0 i:" + "m9".hashCode() + " z:false b:1 i:10 i:64 i:20");
		// The status message ends the respawn countdown, and the final tick and draw show the
		// deploy screen.
		return run(levels.toString(), loadout.toString(), GAME, "tick", "event death", "open gameover", "packet PacketStatus d:0 s:\"\" s:\"\" i:0 i:0 i:1 i:0 i:0 i:0", "tick", "draw");
	}

	@Test
	public void deathInBattlefieldOpensDeployScreenWithLoadout()
	{
		String out = deploy();
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiSpawnBF"));
		for(String s : new String[] {"BATTLEFIELD DEPLOY", "Assault", "AK-47", "LEVEL 3", "2500/3000", "Red DEPLOY POINT", "Hill", "OBJECTIVE A"})
		{
			assertTrue(s, out.contains("text \"" + s + "\""));
		}
	}

	@Test
	public void loadoutArrowsSendCommandsButNotPastTheFirstEntry()
	{
		deploy();
		// The left arrow on the first class does nothing, so no server command goes out.
		assertFalse(run("click 263 70", "tick").contains("server:"));
		// The right arrow moves to class 1, which is then drawn as Engineer.
		assertTrue(run("click 341 49", "tick").contains("server: command from Player: /bf loadout class 1"));
		assertTrue(run("draw").contains("text \"Engineer\""));
		assertTrue(run("click 351 70", "tick").contains("server: command from Player: /bf loadout primary 1 true"));
		assertTrue(run("click 291 154", "tick").contains("server: command from Player: /bf loadout att 1 true 1 1"));
	}

	@Test
	public void squadTabKeepsWorkingWhenTheSelectedSquadDisbands()
	{
		deploy();
		// Ten false lock flags, built by replacing each of ten NUL characters.
		String locks = " h:10" + new String(new char[10]).replace("\0", " z:false");
		String squads = "packet PacketGameInfo b:10 s:CConquest.Red.Blue i:2400 b:0 h:2 s:0Alice s:1Bob h:1 s:\"9 Player\" h:3 s:100/300 s:80/300 s:010" + locks + " h:1 s:.0Hill z:false h:0";
		// Opens the squad tab and selects a squad, which the next message removes.
		run(squads, "tick", "draw", "click 153 48", "draw", "click 83 90", "draw");
		// Bob's squad is missing from this message, and the screen must still draw without an
		// error.
		String out = run(squads.replace("h:2 s:0Alice s:1Bob", "h:1 s:0Alice"), "tick", "draw");
		assertTrue(out, out.contains("text \"Alice\"") && !out.contains("error:"));
	}

	@Test
	public void deployPointIsSentOnDeploy()
	{
		deploy();
		// Picks the first deploy point, then clicks deploy, which sends the spawn command with
		// point 0.
		String out = run("click 113 78", "click 320 212");
		assertTrue(out, out.contains("say: /bf spawn 0"));
	}
}

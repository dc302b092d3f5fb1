/*
 * Each test closes any screen, sends the server's message and ticks so the client handles it. It
 * then clicks and types at fixed coordinates and checks the drawn text and what the client says or
 * sends to the server.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import org.junit.Test;

/** Screens the server opens with its own messages: auction, safe, weapon crate, PC. */
public class ServerScreensTest extends ClientTest
{
	/**
	 * Three listings with 250 money. The first costs 40 and is sold by Seller, the second costs
	 * 400, more than the money, and the third belongs to the player.
	 */
	private static final String AUCTION = "packet PacketAuction d:250 l:60000 i:1 i:1 i:0 i:16 d:40 i:30 s:Seller i:2 i:1 i:0 i:5 d:400 i:300 s:Other i:3 i:1 i:0 i:1 d:10 i:5 s:Player";
	/**
	 * A safe holding 1200 with a cap of 50000, at 10,64,-5, owned by Player.
	 */
	private static final String SAFE = "packet PacketSafe d:1200 d:50000 i:10 i:64 i:-5 s:\"Player\"";

	@Test
	public void auctionShowsListingsAndBuysTheSelectedOne()
	{
		// Selects the first cell, then the second, drawing after each so both sellers appear.
		String out = run("close", AUCTION, "tick", "draw", "click 135 23", "draw", "click 153 23", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiAuction\n"));
		assertTrue(out, out.contains("text \"by Seller\"") && out.contains("text \"by Other\""));
		out = run("click 135 23", "draw", "click 140 195");
		// The enabled BUY sends the auction buy command with listing id 1.
		assertTrue(out, out.contains("button 0 \"BUY\" 134,188 on") && out.contains("say: /auction buy 1\n"));
	}

	@Test
	public void auctionRefusesTooExpensiveAndOwnListings()
	{
		// The second listing costs more than the money and the third is the player's own, so both
		// leave BUY off.
		for(String cell : new String[] {"click 153 23", "click 171 23"})
		{
			String out = run("close", AUCTION, "tick", "draw", cell, "draw", "click 140 195");
			assertTrue(out, out.contains("button 0 \"BUY\" 134,188 off"));
			assertFalse(out, out.contains("say: /auction buy"));
		}
		// The unaffordable price is drawn in red.
		assertTrue(run("click 153 23", "draw").contains("text \"400.00$\" 240,191 #ff0000"));
	}

	@Test
	public void auctionListsAnItemFromTheInventory()
	{
		// Picks the nether star from the inventory, types 150 as the price and confirms.
		String out = run("close", "world give minecraft:nether_star 10", AUCTION, "tick", "draw", "click 140 225", "draw", "click 135 228", "type 150", "draw", "click 236 127");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiAuctionAdd"));
		// The pattern accepts any item id, since ids are assigned at start. The count 10 and the
		// typed 150 must appear.
		assertTrue(out, out.matches("(?s).*say: /auction sell \\d+:0 10 0 150\n.*"));
	}

	@Test
	public void safeSendsTheTypedAmountOnCloseAndTheCapOnStoreAll()
	{
		// Three backspaces turn the field from 1200.00 into 1200, and typing 5 makes 12005, the
		// amount stored on close.
		String out = run("close", SAFE, "tick", "draw", "key BACK", "key BACK", "key BACK", "type 5", "close");
		assertTrue(out, out.contains("text \"1200.00\"") && out.contains("text \"Player\""));
		assertTrue(out, out.contains("server: safe from Player: balance 12005.0 of 50000.0 at 10 64 -5"));
		// Store-all at 215,90 sends the cap, 50000, as the balance.
		out = run(SAFE, "tick", "draw", "click 215 90");
		assertTrue(out, out.contains("server: safe from Player: balance 50000.0 of 50000.0 at 10 64 -5"));
	}

	@Test
	public void safeUndoesUnreadableInputAndMarksAmountsOverTheCap()
	{
		// The dot is refused and the field goes back to 1200.00. Three backspaces and 00 then make
		// 120000.
		String out = run("close", SAFE, "tick", "type .", "draw", "key BACK", "key BACK", "key BACK", "type 00", "draw");
		assertTrue(out, out.contains("text \"1200.00\" 155,73 #ffffff"));
		// 120000 is over the 50000 cap, so it is drawn in red.
		assertTrue(out, out.contains("text \"120000\" 155,73 #ff0000"));
		// an amount over the cap is not stored
		assertFalse(out, run("close").contains("server: safe"));
	}

	@Test
	public void weaponCrateUnlocksThroughTheServer()
	{
		for(String name : "ak47 m16a4 acr fnscar g36 m1014 w1200 r870 judge m9 jury glock makarov desertEagle p90 bizon rpd l86 m249 dragunov aa12 m1887 rpk g3 m14 gl1 r700 m21 m40a3 aug mtar spas stinger uzi executioner gl6 l96 m72law barrett minigun".split(" "))
		{
			run("flan GunType " + name);
		}
		// The crate message names its weapon by the hashCode of ak47_ak47. After the click, 400
		// ticks let the opening run until the server confirms and the won weapon shows.
		String out = run("close", "packet PacketWeaponCrate i:" + "ak47_ak47".hashCode() + " i:1 i:500", "tick", "draw", "click 200 195", "tick 400", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiWeaponCrate") && out.contains("text \"Free openings: 1\""));
		assertTrue(out, out.contains("server: crate opening confirmed for Player") && out.contains("text \"Weapon won:\""));
	}

	@Test
	public void pcShowsLinesAndButtonsAndSendsTheClickedOne()
	{
		// PC 7 with two buttons given as x, y and label, and two coloured lines. The click at
		// 85,105 lands on the second button, drawn at 80,100.
		String out = run("close", "packet PacketPC i:7 b:2 i:20 i:100 s:Yes i:80 i:100 s:No i:16711680 s:\"Line one\" i:65280 s:\"Line two\"", "tick", "draw", "click 85 105");
		assertTrue(out, out.contains("text \"Line one\" 10,10 #ff0000") && out.contains("text \"Line two\" 10,20 #00ff00"));
		assertTrue(out, out.contains("button 0 \"Yes\" 20,100 on") && out.contains("button 1 \"No\" 80,100 on"));
		// The command carries the PC id 7 and the button index 1.
		assertTrue(out, out.contains("server: command from Player: /pc 7 1"));
	}
}

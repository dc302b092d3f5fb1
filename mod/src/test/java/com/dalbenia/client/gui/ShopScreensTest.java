/*
 * Tests the shop screens that PacketShop opens, one class for each shop type number. Setup
 * registers content and reads each item's numeric id from the items listing, because ids are
 * assigned at start. shop builds a message from those ids, and the tests click at fixed
 * coordinates, then check the drawn text and the shop commands sent. Every message carries money
 * 500 and level 3, and the price and level checks are measured against those values.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalbenia.ClientTest;

import net.minecraft.client.Minecraft;

import org.junit.BeforeClass;
import org.junit.Test;

/** PacketShop opens one screen per shop type; each buys or sells through the server's shop command. */
public class ShopScreensTest extends ClientTest
{
	/** The id the vehicle shop gives its preview vehicle. */
	private static final int PREVIEW = 2147483646;
	/**
	 * Numeric item ids as text, filled once by content and used both in messages and in expected
	 * commands.
	 */
	private static String star, bucket, lockpick, ammoA, ammoB, gun, jeep, apc, spitfire, hoe;

	@BeforeClass
	public static void content()
	{
		// Registers bullets, a gun that uses ammoA, vehicles, a plane and a gun box, so the ammo
		// finder, vehicle and gun-box shops have entries to show.
		run("packet PacketServerInfo s:Example", "tick", "close", "flan BulletType ammoA", "flan BulletType ammoB", "flan GunType gunA ammo=ammoA",
			"flan PartType rotaryEngine", "flan VehicleType jeep name=Jeep", "flan PlaneType spitfire",
			"flan VehicleType apc name=Armouredpersonnelcarrier", "flan GunBoxType american name=\"American Guns\"");
		String items = run("items");
		star = id(items, "minecraft:nether_star");
		bucket = id(items, "minecraft:bucket");
		lockpick = id(items, "mcbblocks:lockpick");
		ammoA = id(items, "flansmod:ammoA");
		ammoB = id(items, "flansmod:ammoB");
		gun = id(items, "flansmod:gunA");
		jeep = id(items, "flansmod:jeep");
		apc = id(items, "flansmod:apc");
		spitfire = id(items, "flansmod:spitfire");
		hoe = id(items, "minecraft:diamond_hoe");
	}

	private static String id(String items, String name)
	{
		// The id is the number printed before the name, and the trailing space keeps one name from
		// matching a longer one that starts with it.
		Matcher m = Pattern.compile("(\\d+) " + name + " ").matcher(items);
		assertTrue(items, m.find());
		return m.group(1);
	}

	/** A shop of the type with money 500 and level 3; each item is "id price level sellPrice". */
	private static String shop(int type, String... items)
	{
		StringBuilder s = new StringBuilder("packet PacketShop s:General d:500 i:3 b:" + type + " i:1");
		for(String item : items)
		{
			String[] v = item.split(" ");
			// An item such as "5 100 0 40" becomes i:5 i:0 d:100 i:0 d:40.
			s.append(" i:" + v[0] + " i:0 d:" + v[1] + " i:" + v[2] + " d:" + v[3]);
		}
		return s.toString();
	}

	private String main()
	{
		// The nether star costs 100 with no level and sells for 40; the bucket costs 20, needs
		// level 5 and sells for 8.
		return shop(0, star + " 100 0 40", bucket + " 20 5 8");
	}

	@Test
	public void mainShopShowsItemsAndMoneyAndBuys()
	{
		String out = run("close", main(), "tick", "draw", "click 135 23", "draw", "click 153 23", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.ShopScreen\n") && out.contains("text \"General\""));
		assertTrue(out, out.contains("text \"500.00\"") && out.contains("text \"item.netherStar.name\"") && out.contains("text \"item.bucket.name\""));
		// Buying one star for 100 sends the buy command and leaves 400.00.
		out = run("click 135 23", "draw", "click 140 135", "draw");
		assertTrue(out, out.contains("server: command from Player: shop buy " + star + ":0 1\n") && out.contains("text \"400.00\""));
	}

	@Test
	public void mainShopRefusesWhatMoneyOrLevelDoNotAllow()
	{
		// The star's BUY x64 would cost 6400, over the 500 money, and the bucket needs level 5
		// against 3. No buy goes out, and the level is drawn in red.
		String out = run("close", main(), "tick", "draw", "click 135 23", "draw", "click 240 135", "click 153 23", "draw", "click 140 135");
		assertTrue(out, out.contains("button 1 \"BUY x64\" 231,129 off") && out.contains("text \"Lvl: 5\" 242,113 #ff0000"));
		assertTrue(out, out.contains("button 0 \"BUY\" 134,129 off") && !out.contains("shop buy"));
	}

	@Test
	public void mainShopSellsAnInventoryStackButNotUnlistedItems()
	{
		String out = run("close", "world hold minecraft:nether_star 5", main(), "tick", "draw", "click 135 228", "draw", "click 140 135", "draw", "click 240 135", "draw");
		// Selling one star adds its sell price: 500 + 40 = 540.
		assertTrue(out, out.contains("server: command from Player: /shop sell " + star + ":0 1 0\n") && out.contains("text \"540.00\""));
		// The second button sells the whole stack.
		assertTrue(out, out.contains("server: command from Player: /shop sell " + star + ":0 all\n"));
		out = run("close", "world hold minecraft:painting", main(), "tick", "draw", "click 135 228", "draw", "click 140 135");
		// A painting is not in the shop list, so SELL stays off and nothing is sold.
		assertTrue(out, out.contains("text \"This item can not be sold here\"") && out.contains("button 0 \"SELL\" 134,129 off") && !out.contains("/shop sell"));
	}

	@Test
	public void secondaryShopHasRowsOfNineAndItemTexts()
	{
		// Nine cheap stars fill the first row, so the tenth item, the lockpick, starts the second
		// row, clicked at 118,53.
		String[] items = new String[10];
		java.util.Arrays.fill(items, star + " 1 0 1");
		items[9] = lockpick + " 50 2 10";
		String out = run("close", shop(-1, items), "tick", "draw", "click 118 53", "draw", "click 120 205");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.ShopScreen2") && out.contains("text \"Lockpick tool\""));
		// The secondary shop's buy command has no :0 after the id.
		assertTrue(out, out.contains("text \"Hit locked chests/doors/\"") && out.contains("server: command from Player: shop buy " + lockpick + " 1\n"));
	}

	@Test
	public void sellScreenTotalsAtSellPricesAndSendsEachMode()
	{
		String sell = shop(11, star + " 100 0 40");
		String out = run("close", "world hold minecraft:nether_star 5", sell, "tick", "draw", "click 180 130");
		// Five stars at the sell price of 40 total $200.00.
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiSell") && out.contains("text \"$200.00\""));
		assertTrue(out, out.contains("server: command from Player: /shop sell " + star + ":0 5 0\n"));
		// The switch at 180,80 makes the same button send sell all.
		out = run(sell, "tick", "draw", "click 180 80", "draw", "click 180 130");
		assertTrue(out, out.contains("server: command from Player: /shop sell all\n"));
	}

	@Test
	public void sellScreenPricesADamagedItemTheSameEachTimeItIsPicked()
	{
		// 40 less its share of 780 of 1561 damage; picked again by hand, then put back
		String out = run("close", "world hold minecraft:diamond_hoe 1 780", shop(11, hoe + " 100 0 40"), "tick", "draw", "click 135 228", "draw", "click 135 228", "draw");
		// 40 × (1 − 780/1561) ≈ 20.01, so the price drawn both times is $20.01, and putting the
		// hoe back leaves $0.00.
		assertTrue(out, out.indexOf("text \"$20.01\"") != out.lastIndexOf("text \"$20.01\"") && out.contains("text \"$0.00\""));
	}

	@Test
	public void ammoFinderListsOnlyThePickedGunsAmmo()
	{
		// The player holds gunA, which uses ammoA; before a gun is picked, the list also shows
		// ammoB.
		String out = run("close", "world hold flansmod:gunA", shop(12, ammoB + " 5 0 1", ammoA + " 5 0 1"), "tick", "draw", "click 135 23", "draw");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiShopAmmoFinder") && out.contains("text \"ammoB\""));
		// Picking the held gun filters the list to ammoA, so the buy goes to ammoA.
		out = run("click 135 228", "click 135 23", "click 153 23", "draw", "click 140 135");
		assertTrue(out, out.contains("text \"ammoA\"") && !out.contains("ammoB"));
		assertTrue(out, out.contains("server: command from Player: shop buy " + ammoA + ":0 1\n"));
	}

	@Test
	public void vehicleShopBuysWithAFourDigitPin()
	{
		// Selects the jeep, types the PIN 1234 and buys. The spitfire is registered but not in
		// this shop, so it is not listed.
		String out = run("close", shop(10, jeep + " 400 2 100"), "tick", "draw", "click 140 45", "draw", "type 1234", "draw", "click 90 225");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.VehicleShopGui") && out.contains("text \"Jeep\"") && !out.contains("spitfire"));
		// The vehicle buy command carries count 1, the PIN and a trailing 0.
		assertTrue(out, out.contains("button 0 \"Buy\" 79,217 on") && out.contains("server: command from Player: shop buy " + jeep + " 1 1234 0\n"));
	}

	@Test
	public void vehicleShopListsAOneWordLongNameAndAnEmptyCategory()
	{
		// The long one-word name and a category with no vehicles both draw without an error.
		String out = run("close", shop(10, jeep + " 400 2 100", apc + " 500 2 100"), "tick", "draw", "click 20 58", "draw", "click 20 46", "draw");
		assertTrue(out, out.contains("text \"Armouredpersonnelcarrier\"") && out.contains("text \"WW2 Planes\"") && !out.contains("error:"));
	}

	@Test
	public void vehicleShopShowsThePreviewAgainAfterTheToolsTab()
	{
		// Selecting a vehicle spawns the preview entity, and the tick lets it join the world.
		run("close", shop(10, jeep + " 400 2 100"), "tick", "draw", "click 140 45", "draw", "tick");
		assertTrue(Minecraft.func_71410_x().field_71441_e.func_73045_a(PREVIEW) != null);
		// Goes to the tools tab at 20,94 and back to the first category. Selecting the jeep again
		// must spawn the preview again.
		run("click 20 94", "draw", "tick", "click 20 46", "draw", "click 140 45", "draw", "tick");
		assertTrue(Minecraft.func_71410_x().field_71441_e.func_73045_a(PREVIEW) != null);
		// Closes the shop before the next test.
		run("close", "tick");
	}

	@Test
	public void vehicleShopKeepsItsCategoryAfterOneResetForANewScreenHeight()
	{
		String shop = shop(10, jeep + " 400 2 100", spitfire + " 600 2 100");
		run("close", shop, "tick", "close");
		// A taller display makes the screen reset its layout once.
		Minecraft.func_71410_x().field_71440_d = 600;
		try
		{
			// Picks the planes category at 20,58 and closes. On reopening, the category must still
			// be planes, listing spitfire and not Jeep.
			run(shop, "tick", "draw", "click 20 58", "close");
			String out = run(shop, "tick", "draw");
			assertTrue(out, out.contains("spitfire") && !out.contains("Jeep"));
		}
		finally
		{
			// Restores the height of 480 and reopens the shop once so it lays out for that height
			// again.
			Minecraft.func_71410_x().field_71440_d = 480;
			run("close", shop, "tick", "close");
		}
	}

	@Test
	public void vehicleShopRefusesAThreeDigitPin()
	{
		// Three digits leave Buy off, so nothing is bought.
		String out = run("close", shop(10, jeep + " 400 2 100"), "tick", "draw", "click 140 45", "draw", "type 123", "draw", "click 90 225");
		assertTrue(out, out.contains("button 0 \"Buy\" 79,217 off"));
		assertFalse(out, out.contains("shop buy"));
	}

	@Test
	public void gunBoxShopIsTitledByItsBox()
	{
		// Type 3 gives the shop the title of the gun box registered in content.
		String out = run("close", shop(3, gun + " 100 0 40"), "tick", "draw", "click 135 23", "draw", "click 140 135");
		assertTrue(out, out.contains("screen -> com.dalbenia.client.gui.GuiShopGunBox") && out.contains("text \"American Guns\""));
		assertTrue(out, out.contains("server: command from Player: shop buy " + gun + ":0 1\n"));
	}
}

/*
 * Checks that holding the engine part with batteries shows both positions sent in a PacketRadar
 * and uses up one battery.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalbenia.ClientTest;

import net.minecraft.client.Minecraft;

import org.junit.Test;

public class GuiRadarTest extends ClientTest
{
	@Test
	public void engineRadarShowsBothPositionsAndTakesOneBattery()
	{
		run("packet PacketServerInfo s:\"Example\"", "tick", "close", "flan PartType largeElectricEngine", "flan PartType dBattery");
		// The engine goes into the hand and the three batteries into the inventory. The radar
		// message carries two positions, the second at distance 200.
		String out = run("world hold flansmod:largeElectricEngine", "world give flansmod:dBattery 3", "packet PacketRadar d:100 d:0 b:0 d:200 d:90 b:1", "tick", "draw");
		assertFalse(out, out.contains("error"));
		assertEquals(2, GuiRadar.positions.size());
		assertEquals(200, GuiRadar.positions.get(1).distance, 0);
		// Of the three batteries given, two remain in slot 1 after one radar message.
		assertEquals(2, Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70462_a[1].field_77994_a);
	}
}

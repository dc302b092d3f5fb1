/*
 * Tests ClientUtils against one server setup sent once in server(): nametag colours from a nametag
 * packet, whether a set of block positions forms one connected group, and the chunk borders that a
 * claim command turns on near a base.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import java.util.ArrayList;

import net.minecraft.util.BlockPos;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientUtilsTest extends ClientTest
{
	@BeforeClass
	public static void server()
	{
		run("packet PacketServerInfo s:\"Example\"", "tick", "close", "packet PacketStatus d:1 s:\"10000X0,4,0X2,3\" s:\"Example\" i:3 i:100 i:12 i:1 i:5000", "tick");
	}

	@Test
	public void nametagInTheServersColourStaysBesideAHiddenOne()
	{
		// Players are keyed by the hashCode of their names; 16711681 is 0xff0001, which is drawn
		// as "#ff0001", and -1 hides Player8's tag.
		String out = run("world spawn EntityOtherPlayerMP 5 3 4 3", "world spawn EntityOtherPlayerMP 8 4 4 3", "packet PacketNametag i:" + "Player5".hashCode() + " i:16711681 i:" + "Player8".hashCode() + " i:-1", "tick", "draw", "draw");
		// Two draws give two occurrences of Player5's coloured tag, one per draw.
		assertEquals(out, 2, out.split("text \"Player5\" -21,0 #ff0001").length - 1);
		assertFalse(out, out.contains("Player8"));
	}

	@Test
	public void baseChunksAreConnectedOnlyWhenTheyTouch()
	{
		ArrayList<BlockPos> base = new ArrayList<BlockPos>();
		// A 3 by 2 patch of positions next to each other counts as connected.
		for(int z = 0; z < 2; z++)
		{
			for(int x = 0; x < 3; x++)
			{
				base.add(new BlockPos(x, 0, z));
			}
		}
		// A copy is passed, so base still holds its six positions for the second call whatever the
		// first call does to its argument.
		assertTrue(ClientUtils.areBlocksConnected(new ArrayList<BlockPos>(base)));
		// (5,0,0) is two steps from (2,0,0), so it touches nothing and the set is split.
		base.add(new BlockPos(5, 0, 0));
		assertFalse(ClientUtils.areBlocksConnected(base));
	}

	@Test
	public void claimCommandNearABaseShowsChunkBordersForTenSeconds()
	{
		run("world player 0.5 4 0.5", "open chat /f claim", "tick", "close");
		assertEquals(2, ClientUtils.renderChunkBordersMode);
		// The timer should end about 10 s from now; the 500 ms margin allows for the time the run
		// takes.
		assertEquals(System.currentTimeMillis() + 10000, ClientUtils.renderChunkBordersTimer, 500);
	}
}

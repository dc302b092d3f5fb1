/*
 * Sends text updates to a spawned screen entity and checks that they show up in the drawing or in
 * the reported error.
 */
package com.dalbenia.client.blocks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;

import org.junit.Test;

public class ScreenUpdateTest extends ClientTest
{
	/**
	 * Shared head of the update message, addressed to entity id 77. Each test appends a line count
	 * and the lines; each line starts with eight hex digits for its colour, so FF00FF00 draws as
	 * #00ff00.
	 */
	private static final String UPDATE = "packet PacketScreenUpdate i:77 s:shop z:false i:32 i:32 i:8 i:3 i:5 i:0 b:2 i:75464498 ";

	@Test
	public void updateIsDrawnThroughRenderScreen()
	{
		String out = run("world spawn EntityScreen 77 3 5 0", UPDATE + "i:2 s:\"FFFFFFFFHello screen\" s:\"FF00FF00Second line\"", "draw");
		// the screen is updated on the main thread, at the next tick
		assertFalse(out, out.contains("Hello screen"));
		out = run("tick", "draw");
		assertTrue(out, out.contains("text \"Hello screen\"") && out.contains("text \"Second line\"") && out.contains("#00ff00"));
	}

	@Test
	public void lineCountBeyondTheBufferIsRefused()
	{
		// The entity gets id 78 so it does not clash with the first test's. A count of 50 is
		// refused with a message, and the items listing still runs afterwards.
		String out = run("world spawn EntityScreen 78 3 6 0", UPDATE.replace("i:77", "i:78") + "i:50 s:\"FFFFFFFFonly\"", "tick", "items");
		assertTrue(out, out.contains("Invalid text line count: 50") && out.contains("mcbblocks:screen"));
	}
}

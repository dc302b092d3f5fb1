/*
 * Drives the client through the tutorial with scripted run commands and checks what each step
 * draws: the welcome page after the #tutorial chat, the next page after 100 ticks, then one page
 * per SPACE until the screen closes.
 */
package com.dalbenia.client.gui;

import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.google.common.io.Files;

import org.junit.Test;

public class TutorialTest extends ClientTest
{
	@Test
	public void chaptersRunOnTicksAndTheSkipKeyEndsIt()
	{
		// Points the working directory at a new empty temporary folder, so anything resolved
		// against user.dir starts from nothing in this run.
		System.setProperty("user.dir", Files.createTempDir().getPath());
		run("packet PacketServerInfo s:Example", "tick", "close");
		String start = run("chat #tutorial", "tick", "draw");
		assertTrue(start, start.contains("screen -> com.dalbenia.client.gui.GuiTutorial") && start.contains("text \"WELCOME TO MINECRAFT BREAKDOWN!\""));
		assertTrue(run("tick 100", "draw").contains("text \"This is the spawn safezone:\""));
		assertTrue(run("tick 11", "key SPACE", "draw").contains("text \"This is the shop:\""));
		String out = "";
		// Nine more pages, chapters 2 to 10, each given 11 ticks before SPACE; out keeps only the
		// last step's output, where the screen must have closed.
		for(int chapter = 2; chapter < 11; chapter++)
		{
			out = run("tick 11", "key SPACE", "tick");
		}
		assertTrue(out, out.contains("screen -> null"));
	}
}

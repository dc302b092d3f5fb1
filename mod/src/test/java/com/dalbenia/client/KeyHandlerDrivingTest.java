/*
 * Puts the player on a seat of vehicle 49 so that the driveable controller screen opens, then
 * checks that the mod's keys still say the same commands, open the same screens and use the
 * vehicle as the lock target even while another block is looked at.
 */
package com.dalbenia.client;

import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.google.common.io.Files;

import org.junit.Test;

/** Flan's driveable controller hands its key presses to KeyHandler.driveableKeyPress: the keys act as without a screen. */
public class KeyHandlerDrivingTest extends ClientTest
{
	@Test
	public void sameKeysWhileDrivingWithTheControllerOpen()
	{
		// An empty game folder, so no saved file affects the keys.
		System.setProperty("user.dir", Files.createTempDir().getPath());
		// Entity 50 is a seat placed on vehicle 49; riding it opens the controller on the next
		// tick.
		run("world spawn EntityVehicle 49 0.5 4 0.5", "world spawn EntitySeat 50 0.5 4 0.5", "world ride 50", "world look entity 49");
		assertTrue(run("tick").contains("screen -> com.flansmod.client.gui.GuiDriveableController"));
		assertTrue(run("key K").contains("say: /k"));
		assertTrue(run("key L").contains("screen -> com.dalbenia.client.gui.GuiCodelock"));
		assertTrue(run("type 1234", "key RETURN").contains("say: /togglelock 1234 49"));
		run("tick");
		// The quick-lock key resends the last PIN with the vehicle's id 49.
		assertTrue(run("key O").contains("say: /togglelock 1234 49"));
		// the seat's vehicle is the target, whatever the player looks at
		run("world look block 3 4 5 mcbblocks:blockSafe");
		assertTrue(run("key L", "type 4321", "key RETURN").contains("say: /togglelock 4321 49"));
		run("tick");
		assertTrue(run("key O").contains("say: /togglelock 4321 49"));
		run("world look entity 49");
		assertTrue(run("key F", "type hi", "key RETURN").contains("say: #f hi"));
		run("tick");
		assertTrue(run("key U").contains("screen -> com.dalbenia.client.gui.GuiTablet"));
	}
}

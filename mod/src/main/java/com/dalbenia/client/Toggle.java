/*
 * Flips the shared minimal-HUD flag on each call, so two calls restore the previous state.
 */
package com.dalbenia.client;

/**
 * "#settings 4": switches the minimal HUD, which leaves out all but the hotbar, health, armour,
 * experience and food.
 */
public final class Toggle
{
	public static void toggle()
	{
		ClientEventHandler.minimalHud = !ClientEventHandler.minimalHud;
	}
}

/*
 * Server-controlled client flags held in statics and reset to fixed defaults.
 */
package com.dalbenia.client;

/**
 * What the server sets with its "#settings" chat lines (see ClientEventHandler); "#settings 1"
 * puts the defaults back.
 */
public final class Settings
{
	/** Milliseconds without a packet before the HUD shows the lag state. */
	public static int connectDelay;
	public static boolean altMode;
	/** The server's lobby switch ("#settings 5 true|false"), the only sign of a lobby the client gets. */
	public static boolean lobbyEnabled;
	public static boolean customMainMenu;

	/**
	 * Running reset on class load means the fields hold their defaults before any "#settings" line
	 * arrives.
	 */
	static
	{
		reset();
	}

	public static void reset()
	{
		connectDelay = 2000;
		altMode = false;
		lobbyEnabled = false;
		customMainMenu = true;
	}

	/**
	 * Reports the lobby switch as it stands; no other condition is checked.
	 */
	public static boolean shouldShowLobby()
	{
		return lobbyEnabled;
	}
}

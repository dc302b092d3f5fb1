/*
 * Keeps an empty refresh hook for callers that refresh a player list.
 */
package com.dalbenia.client;

/**
 * The player list the client keeps while connected, refreshed every two seconds and when leaving.
 * Nothing in the program holds or reads such a list, so there is nothing to refresh.
 */
public final class PlayerListOverlay
{
	/**
	 * Has no body, so callers may invoke it at any rate.
	 */
	public static void refresh()
	{
	}
}

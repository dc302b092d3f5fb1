package com.dalbenia.client;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

/**
 * The client's own settings: the HUD layout and the accepted anti-cheat agreement, which is kept
 * across starts as a file in the game folder.
 */
public class ClientSettings
{
	private static final File agreement = new File(System.getProperty("user.dir"), "config/mcbClient_agreement.txt");

	/** Bits: 4 hides the logo, 1 hides the balance, 2 selects the old balance layout. */
	public static int hudMode = 0;
	public static boolean confirmedAC = agreement.isFile();

	public static void confirmedAc()
	{
		confirmedAC = true;
		try
		{
			agreement.getParentFile().mkdirs();
			Files.write("confirmedAC=true", agreement, Charsets.UTF_8);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}

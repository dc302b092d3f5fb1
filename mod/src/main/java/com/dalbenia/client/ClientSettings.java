/*
 * Loads a small Properties file once, when the class initialises, and exposes two values parsed
 * from it as mutable statics. The same Properties object is updated and written back in full by
 * confirmAC, so both keys are always saved together.
 */
package com.dalbenia.client;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/**
 * The client's own settings, kept across starts as key=value lines in a file in the game folder:
 * confirmedAC (the accepted anti-cheat agreement) and hudMode (the HUD layout). Both are read at
 * start and written back when the agreement is accepted.
 */
public class ClientSettings
{
	private static final File file = new File(System.getProperty("user.dir"), "config/mcbClient_agreement.txt");
	/**
	 * Static fields initialise in textual order, so saved must be loaded here before hudMode and
	 * confirmedAC read from it; moving it below them would leave it null.
	 */
	private static final Properties saved = load();

	/** Bits: 4 hides the logo, 1 hides the balance, 2 selects the old balance layout. */
	public static int hudMode = Integer.parseInt(saved.getProperty("hudMode", "0"));
	public static boolean confirmedAC = Boolean.parseBoolean(saved.getProperty("confirmedAC", "false"));

	private static Properties load()
	{
		Properties properties = new Properties();
		// With no file, the empty Properties makes both settings fall back to their defaults.
		if(file.isFile())
		{
			try(Reader reader = Files.newReader(file, Charsets.UTF_8))
			{
				properties.load(reader);
			}
			catch(IOException e)
			{
				// A read error is only printed, so the settings keep whatever keys were loaded
				// before the failure.
				e.printStackTrace();
			}
		}
		return properties;
	}

	public static void confirmAC()
	{
		confirmedAC = true;
		saved.setProperty("confirmedAC", "true");
		// The current in-memory hudMode is copied in so a HUD change made since start is persisted
		// with the agreement.
		saved.setProperty("hudMode", String.valueOf(hudMode));
		// Creates the config folder on a first run so the writer can open the file.
		file.getParentFile().mkdirs();
		try(Writer writer = Files.newWriter(file, Charsets.UTF_8))
		{
			saved.store(writer, null);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}

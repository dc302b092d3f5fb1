/*
 * Base for the client tests: boots the client once per JVM with console output going into a shared
 * buffer, then lets each test send console lines and read back only the text those lines printed.
 */
package com.dalbenia;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.junit.BeforeClass;

/**
 * Boots the stand-in client once per test class (each class runs in its own JVM) and runs console
 * commands as README's start command would, returning what they printed.
 */
public abstract class ClientTest
{
	/**
	 * Shared by every test in the JVM; take() empties it after each read.
	 */
	private static final ByteArrayOutputStream BUFFER = new ByteArrayOutputStream();
	protected static String bootOutput;

	@BeforeClass
	public static void boot() throws Exception
	{
		// JUnit calls boot() before each subclass's @BeforeClass, and the static guard keeps the
		// client from booting twice.
		if(bootOutput == null)
		{
			// Autoflush is on, so every println reaches the buffer before take() reads it.
			Console.out = new PrintStream(BUFFER, true, "UTF-8");
			FMLCommonHandler.exitEnabled = false;
			Main.boot();
			// Boot output is kept apart so that the first run() does not return it.
			bootOutput = take();
		}
	}

	/** Runs the console lines and returns everything printed meanwhile. */
	protected static String run(String... lines)
	{
		// Drops anything printed between calls, so the result covers only these lines.
		take();
		for(String line : lines)
		{
			Console.run(line);
		}
		return take();
	}

	private static String take()
	{
		String s = new String(BUFFER.toByteArray(), StandardCharsets.UTF_8);
		BUFFER.reset();
		return s;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): the console that runs it, see README. */
package net.minecraft.client.main;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads console commands, one a line, and prints what happens; tests swap the stream and call run. */
public class Console
{
	public static PrintStream out = System.out;

	public interface Command
	{
		void run(String[] args) throws Exception;
	}

	private static final Map<String, Command> COMMANDS = new LinkedHashMap<String, Command>();

	public static void print(String line)
	{
		out.println(line);
	}

	public static void register(String name, Command command)
	{
		COMMANDS.put(name, command);
	}

	/** Runs one command line; a failing command prints its error and the program goes on. */
	public static void run(String line)
	{
		String[] words = split(line);
		if(words.length == 0)
		{
			return;
		}
		Command command = COMMANDS.get(words[0]);
		if(command == null)
		{
			print("error: unknown command " + words[0] + ", known: " + COMMANDS.keySet());
			return;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		try
		{
			command.run(args);
		}
		catch(Throwable e)
		{
			print("error: " + e);
		}
	}

	/** Splits at spaces; double quotes keep spaces inside a word and are removed. */
	public static String[] split(String line)
	{
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for(char c : line.trim().toCharArray())
		{
			if(c == '"')
			{
				quoted = !quoted;
				word = word == null ? new StringBuilder() : word;
			}
			else if(c == ' ' && !quoted)
			{
				if(word != null)
				{
					words.add(word.toString());
				}
				word = null;
			}
			else
			{
				word = (word == null ? new StringBuilder() : word).append(c);
			}
		}
		if(word != null)
		{
			words.add(word.toString());
		}
		return words.toArray(new String[words.size()]);
	}
}

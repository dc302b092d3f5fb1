/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Console;

/** Measures 6 px a visible character (formatting codes take none) and prints every string drawn. */
public class FontRenderer
{
	public int field_78288_b = 9;

	public int func_78256_a(String text)
	{
		if(text == null)
		{
			return 0;
		}
		int chars = 0;
		for(int i = 0; i < text.length(); i++)
		{
			if(text.charAt(i) == '\u00a7' && i + 1 < text.length())
			{
				i++;
			}
			else
			{
				chars++;
			}
		}
		return chars * 6;
	}

	public int func_78276_b(String text, int x, int y, int color)
	{
		return func_175063_a(text, (float)x, (float)y, color);
	}

	public int func_175063_a(String text, float x, float y, int color)
	{
		if(text == null)
		{
			return 0;
		}
		Console.print("text \"" + text + "\" " + (int)x + "," + (int)y + " " + String.format("#%06x", color & 0xFFFFFF));
		return (int)x + func_78256_a(text);
	}

	/** Splits at line breaks, then wraps at spaces (or inside a word longer than the width). */
	public List<String> func_78271_c(String text, int width)
	{
		// Colour codes are not carried onto later lines as in the real renderer; an overlong word
		// is cut every width/6 characters, e.g. 3 for width 20.
		List<String> lines = new ArrayList<String>();
		for(String paragraph : text.split("\n", -1))
		{
			String line = "";
			for(String word : paragraph.split(" ", -1))
			{
				String joined = line.isEmpty() ? word : line + " " + word;
				if(func_78256_a(joined) <= width || line.isEmpty() && word.isEmpty())
				{
					line = joined;
					continue;
				}
				if(!line.isEmpty())
				{
					lines.add(line);
				}
				line = word;
				while(func_78256_a(line) > width && line.length() > 1)
				{
					int fit = Math.max(1, width / 6);
					lines.add(line.substring(0, fit));
					line = line.substring(fit);
				}
			}
			lines.add(line);
		}
		return lines;
	}
}

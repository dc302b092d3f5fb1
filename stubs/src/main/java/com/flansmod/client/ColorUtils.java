/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client;

import java.util.ArrayList;
import java.util.List;

/** The paint colours a driveable can be given; entry 0 leaves it unpainted. */
public class ColorUtils
{
	private static ColorUtils instance;
	public List colorList = new ArrayList();

	public static class ColorName
	{
		public String name;
		public int r, g, b;
		/** The price factor for painting in this colour. */
		public float priceModifier;

		public ColorName(String name, int r, int g, int b, float priceModifier)
		{
			this.name = name;
			this.r = r;
			this.g = g;
			this.b = b;
			this.priceModifier = priceModifier;
		}
	}

	private ColorUtils()
	{
		colorList.add(new ColorName("Default", 255, 255, 255, 1F));
		String[] names = {"Black", "Grey", "Red", "Orange", "Yellow", "Green", "Blue", "Purple"};
		int[] rgb = {0x202020, 0x808080, 0xC02020, 0xE08020, 0xE0D020, 0x30A030, 0x2040C0, 0x8030A0};
		for(int i = 0; i < names.length; i++)
		{
			colorList.add(new ColorName(names[i], rgb[i] >> 16, rgb[i] >> 8 & 255, rgb[i] & 255, 1.25F));
		}
	}

	public static ColorUtils getInstance()
	{
		if(instance == null)
		{
			instance = new ColorUtils();
		}
		return instance;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values of fixed types; reading a missing key or another type gives 0, false or "". */
public class NBTTagCompound
{
	/**
	 * This map keeps insertion order, which Minecraft's hash-map-backed compound does not.
	 */
	private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

	public boolean func_74764_b(String key)
	{
		return tags.containsKey(key);
	}

	public void func_74768_a(String key, int value)
	{
		tags.put(key, value);
	}

	public void func_74780_a(String key, double value)
	{
		tags.put(key, value);
	}

	public void func_74757_a(String key, boolean value)
	{
		tags.put(key, (byte)(value ? 1 : 0));
	}

	public void func_74778_a(String key, String value)
	{
		tags.put(key, value);
	}

	public void func_74782_a(String key, NBTTagCompound value)
	{
		tags.put(key, value);
	}

	public int func_74762_e(String key)
	{
		Object o = tags.get(key);
		return o instanceof Number ? ((Number)o).intValue() : 0;
	}

	public double func_74769_h(String key)
	{
		Object o = tags.get(key);
		return o instanceof Number ? ((Number)o).doubleValue() : 0.0D;
	}

	public boolean func_74767_n(String key)
	{
		return func_74762_e(key) != 0;
	}

	public String func_74779_i(String key)
	{
		Object o = tags.get(key);
		return o instanceof String ? (String)o : "";
	}

	public NBTTagCompound func_74775_l(String key)
	{
		Object o = tags.get(key);
		return o instanceof NBTTagCompound ? (NBTTagCompound)o : new NBTTagCompound();
	}

	public NBTTagCompound func_74737_b()
	{
		NBTTagCompound copy = new NBTTagCompound();
		for(Map.Entry<String, Object> e : tags.entrySet())
		{
			copy.tags.put(e.getKey(), e.getValue() instanceof NBTTagCompound ? ((NBTTagCompound)e.getValue()).func_74737_b() : e.getValue());
		}
		return copy;
	}

	@Override
	public String toString()
	{
		// This prints as a Java map, "{key=value, ...}", not in Minecraft's "{key:value,...}" NBT
		// text.
		return tags.toString();
	}
}

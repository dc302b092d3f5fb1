/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

public class MathHelper
{
	public static int func_76128_c(double value)
	{
		int i = (int)value;
		return value < i ? i - 1 : i;
	}

	public static int func_76141_d(float value)
	{
		int i = (int)value;
		return value < i ? i - 1 : i;
	}

	public static float func_76135_e(float value)
	{
		return value >= 0.0F ? value : -value;
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

public class Vec3
{
	public final double field_72450_a;
	public final double field_72448_b;
	public final double field_72449_c;

	public Vec3(double x, double y, double z)
	{
		field_72450_a = x == -0.0D ? 0.0D : x;
		field_72448_b = y == -0.0D ? 0.0D : y;
		field_72449_c = z == -0.0D ? 0.0D : z;
	}

	/** subtract(vec): this minus vec. */
	public Vec3 func_178788_d(Vec3 vec)
	{
		return func_178786_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	public Vec3 func_178786_a(double x, double y, double z)
	{
		return new Vec3(field_72450_a - x, field_72448_b - y, field_72449_c - z);
	}

	public Vec3 func_72432_b()
	{
		double d = func_72433_c();
		return d < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(field_72450_a / d, field_72448_b / d, field_72449_c / d);
	}

	public double func_72433_c()
	{
		return Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
	}

	public double func_72438_d(Vec3 vec)
	{
		return func_178788_d(vec).func_72433_c();
	}

	@Override
	public String toString()
	{
		return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
	}
}

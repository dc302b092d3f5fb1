/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

/** An integer block position; equal positions are equal objects. */
public class BlockPos
{
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos(double x, double y, double z)
	{
		this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
	}

	public int func_177958_n()
	{
		return x;
	}

	public int func_177956_o()
	{
		return y;
	}

	public int func_177952_p()
	{
		return z;
	}

	public BlockPos func_177982_a(int dx, int dy, int dz)
	{
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	/** offset(facing) */
	public BlockPos func_177972_a(EnumFacing facing)
	{
		return func_177982_a(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e());
	}

	/** up() */
	public BlockPos func_177984_a()
	{
		return func_177982_a(0, 1, 0);
	}

	/** down() */
	public BlockPos func_177977_b()
	{
		return func_177982_a(0, -1, 0);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof BlockPos))
		{
			return false;
		}
		BlockPos p = (BlockPos)o;
		return x == p.x && y == p.y && z == p.z;
	}

	@Override
	public int hashCode()
	{
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString()
	{
		return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}

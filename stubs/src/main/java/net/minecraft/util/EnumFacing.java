/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import com.google.common.base.Predicate;

public enum EnumFacing
{
	DOWN(0, 1, -1, Axis.Y, 0, -1, 0),
	UP(1, 0, -1, Axis.Y, 0, 1, 0),
	NORTH(2, 3, 2, Axis.Z, 0, 0, -1),
	SOUTH(3, 2, 0, Axis.Z, 0, 0, 1),
	WEST(4, 5, 1, Axis.X, -1, 0, 0),
	EAST(5, 4, 3, Axis.X, 1, 0, 0);

	private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};
	private final int index;
	private final int opposite;
	private final int horizontalIndex;
	private final Axis axis;
	private final int offsetX;
	private final int offsetY;
	private final int offsetZ;

	EnumFacing(int index, int opposite, int horizontalIndex, Axis axis, int x, int y, int z)
	{
		this.index = index;
		this.opposite = opposite;
		this.horizontalIndex = horizontalIndex;
		this.axis = axis;
		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}

	public int func_176745_a()
	{
		return index;
	}

	public int func_176736_b()
	{
		return horizontalIndex;
	}

	public int func_82601_c()
	{
		return offsetX;
	}

	public int func_96559_d()
	{
		return offsetY;
	}

	public int func_82599_e()
	{
		return offsetZ;
	}

	public Axis func_176740_k()
	{
		return axis;
	}

	public EnumFacing func_176734_d()
	{
		return values()[opposite];
	}

	/** getFront(index) */
	public static EnumFacing func_82600_a(int index)
	{
		return values()[Math.abs(index % 6)];
	}

	/** getHorizontal(index) */
	public static EnumFacing func_176731_b(int index)
	{
		return HORIZONTALS[Math.abs(index % 4)];
	}

	public enum Axis
	{
		X, Y, Z
	}

	/**
	 * Unlike the real class, this Plane is not also Iterable over its facings, so only its test on
	 * a facing exists here.
	 */
	public enum Plane implements Predicate<EnumFacing>
	{
		HORIZONTAL, VERTICAL;

		@Override
		public boolean apply(EnumFacing facing)
		{
			return facing != null && (facing.axis == Axis.Y) == (this == VERTICAL);
		}
	}
}

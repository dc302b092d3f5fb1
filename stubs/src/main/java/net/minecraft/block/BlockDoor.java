/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/** A two block high door; only its HALF property is kept (meta 8 = upper half). */
public class BlockDoor extends Block
{
	public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.func_177709_a("half", EnumDoorHalf.class);

	public BlockDoor(Material material)
	{
		super(material);
		func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
	}

	@Override
	public boolean func_149662_c()
	{
		return false;
	}

	@Override
	public boolean func_149686_d()
	{
		return false;
	}

	@Override
	protected BlockState func_180661_e()
	{
		return new BlockState(this, new IProperty[] {field_176523_O});
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Only bit 8 is read, so meta 9 saves back as 8, while Minecraft's door also keeps facing,
		// open, hinge and powered bits.
		return func_176223_P().func_177226_a(field_176523_O, (meta & 8) > 0 ? EnumDoorHalf.UPPER : EnumDoorHalf.LOWER);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? 8 : 0;
	}

	public enum EnumDoorHalf
	{
		UPPER, LOWER
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.block.material;

/**
 * Minecraft's materials also carry replaceability, opacity and piston mobility, which this stub
 * does not keep.
 */
public class Material
{
	public static final Material field_151579_a = new Material("air", false);
	public static final Material field_151575_d = new Material("wood", true);
	public static final Material field_151576_e = new Material("rock", true);
	public static final Material field_151573_f = new Material("iron", true);
	public static final Material field_151592_s = new Material("glass", true);

	private final String name;
	private final boolean solid;

	public Material(String name, boolean solid)
	{
		this.name = name;
		this.solid = solid;
	}

	public boolean func_76220_a()
	{
		return solid;
	}

	@Override
	public String toString()
	{
		return name;
	}
}

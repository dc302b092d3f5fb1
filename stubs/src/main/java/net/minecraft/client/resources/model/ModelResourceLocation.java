/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.resources.model;

/** "domain:path#variant", the name of a model. */
public class ModelResourceLocation extends net.minecraft.util.ResourceLocation
{
	private final String variant;

	public ModelResourceLocation(String location, String variant)
	{
		super(location);
		// Minecraft turns a null or empty variant into "normal"; this stub does not.
		this.variant = variant.toLowerCase();
	}

	@Override
	public String toString()
	{
		return super.toString() + "#" + variant;
	}
}

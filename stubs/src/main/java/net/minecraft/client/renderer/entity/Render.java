/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity>
{
	protected final RenderManager field_76990_c;

	protected Render(RenderManager renderManager)
	{
		field_76990_c = renderManager;
	}

	/** doRender: the model itself is GL work; subclasses add what they draw. */
	public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {}

	protected abstract ResourceLocation func_110775_a(T entity);

	protected boolean func_180548_c(T entity)
	{
		ResourceLocation location = func_110775_a(entity);
		if(location == null)
		{
			return false;
		}
		Minecraft.func_71410_x().func_110434_K().func_110577_a(location);
		return true;
	}

	public FontRenderer func_76983_a()
	{
		return field_76990_c.func_78716_a();
	}

	/** renderLivingLabel: the text centred over the entity, when the viewer is within maxDistance. */
	protected void func_147906_a(T entity, String text, double x, double y, double z, int maxDistance)
	{
		Entity viewer = field_76990_c.field_78734_h;
		if(viewer != null && entity.func_70068_e(viewer) > maxDistance * maxDistance)
		{
			return;
		}
		FontRenderer font = func_76983_a();
		// Only the text call remains, white at offset zero; the real label also moves to the
		// entity and draws a dark backing quad.
		font.func_78276_b(text, -font.func_78256_a(text) / 2, 0, -1);
	}
}

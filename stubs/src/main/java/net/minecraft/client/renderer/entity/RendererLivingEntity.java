/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class RendererLivingEntity<T extends EntityLivingBase> extends Render<T>
{
	public static float NAME_TAG_RANGE = 64.0F;
	public static float NAME_TAG_RANGE_SNEAK = 32.0F;
	protected ModelBase field_77045_g;

	public RendererLivingEntity(RenderManager renderManager, ModelBase model, float shadowSize)
	{
		super(renderManager);
		field_77045_g = model;
	}

	public ModelBase func_177087_b()
	{
		return field_77045_g;
	}

	/** Forge's RenderLivingEvent.Pre (cancel skips all), the model, the name, then Post. */
	@Override
	public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks)
	{
		if(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(entity, this, x, y, z)))
		{
			return;
		}
		func_180548_c(entity);
		// Limb swing and head angles are passed as zero; the real method computes them from motion
		// and rotation, and also draws layers.
		field_77045_g.func_78088_a(entity, 0.0F, 0.0F, entity.field_70173_aa + partialTicks, 0.0F, 0.0F, 0.0625F);
		func_177067_a(entity, x, y, z);
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, this, x, y, z));
	}

	/** renderName: Specials.Pre (cancel skips the name), the label within NAME_TAG_RANGE, Specials.Post. */
	protected void func_177067_a(T entity, double x, double y, double z)
	{
		if(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(entity, this, x, y, z)))
		{
			return;
		}
		Minecraft mc = Minecraft.func_71410_x();
		Entity viewer = field_76990_c.field_78734_h;
		if(Minecraft.func_71382_s() && viewer != null && entity != viewer && !entity.func_98034_c(mc.field_71439_g) && entity.field_70153_n == null)
		{
			float range = entity.func_70093_af() ? NAME_TAG_RANGE_SNEAK : NAME_TAG_RANGE;
			if(entity.func_70068_e(viewer) < range * range)
			{
				// A sneaking entity gets this same label, where the real one draws a fainter tag.
				func_147906_a(entity, entity.func_145748_c_().func_150254_d(), x, y, z, 64);
			}
		}
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Post(entity, this, x, y, z));
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

public class RenderPlayer extends RendererLivingEntity<EntityPlayer>
{
	private static final ResourceLocation SKIN = new ResourceLocation("textures/entity/steve.png");

	public RenderPlayer(RenderManager renderManager, boolean smallArms)
	{
		super(renderManager, new ModelPlayer(0.0F, smallArms), 0.5F);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityPlayer entity)
	{
		// Always the default skin; the real one returns the player's downloaded skin.
		return SKIN;
	}
}

/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;

/** The in-game overlay: posted once per frame as the parent (ALL), then Pre/Post per element; a canceled Pre skips it. */
public class RenderGameOverlayEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
	public enum ElementType
	{
		ALL, HELMET, PORTAL, CROSSHAIRS, BOSSHEALTH, ARMOR, HEALTH, FOOD, AIR, HOTBAR, EXPERIENCE, TEXT, HEALTHMOUNT, JUMPBAR, CHAT, PLAYER_LIST, DEBUG
	}

	public final float partialTicks;
	public final ScaledResolution resolution;
	public final ElementType type;

	public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution)
	{
		this.partialTicks = partialTicks;
		this.resolution = resolution;
		this.type = null;
	}

	private RenderGameOverlayEvent(RenderGameOverlayEvent parent, ElementType type)
	{
		this.partialTicks = parent.partialTicks;
		this.resolution = parent.resolution;
		this.type = type;
	}

	public static class Pre extends RenderGameOverlayEvent
	{
		public Pre(RenderGameOverlayEvent parent, ElementType type)
		{
			super(parent, type);
		}

		@Override
		public boolean isCancelable()
		{
			return true;
		}
	}

	public static class Post extends RenderGameOverlayEvent
	{
		public Post(RenderGameOverlayEvent parent, ElementType type)
		{
			super(parent, type);
		}
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

/** The in-game overlay, as Forge draws it: Pre/Post events per element, the drawing itself is GL work. */
public class GuiIngame extends Gui
{
	public float field_73843_a = 1.0F;
	private final Minecraft mc;

	public GuiIngame(Minecraft mc)
	{
		this.mc = mc;
	}

	/** renderGameOverlay: ALL is the parent; an element whose Pre is canceled gets no Post. */
	public void func_175180_a(float partialTicks)
	{
		RenderGameOverlayEvent parent = new RenderGameOverlayEvent(partialTicks, new ScaledResolution(mc));
		if(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, ElementType.ALL)))
		{
			return;
		}
		// Only these elements are posted; Forge also posts helmet, portal, boss health, air and
		// mount elements, which never fire here.
		element(parent, ElementType.HOTBAR);
		element(parent, ElementType.CROSSHAIRS);
		if(!mc.field_71439_g.field_71075_bZ.field_75098_d)
		{
			// survival bars only outside creative mode
			element(parent, ElementType.HEALTH);
			element(parent, ElementType.ARMOR);
			element(parent, ElementType.FOOD);
			element(parent, ElementType.EXPERIENCE);
		}
		element(parent, ElementType.TEXT);
		element(parent, ElementType.CHAT);
		if(mc.field_71474_y.field_74321_H.func_151470_d())
		{
			element(parent, ElementType.PLAYER_LIST);
		}
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, ElementType.ALL));
	}

	private void element(RenderGameOverlayEvent parent, ElementType type)
	{
		if(!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, type)))
		{
			MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, type));
		}
	}
}

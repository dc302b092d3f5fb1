/* Stand-in for the Minecraft 1.8.9 client (the host program): the console's `draw` command, one frame. */
package net.minecraft.client.main;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Mouse;

public class RenderCommands
{
	public static void register()
	{
		Console.register("draw", args -> draw(1.0F));
	}

	/** Entities (except the camera, normally the player) through their renderers, the overlay, RenderWorldLastEvent, then the screen. */
	public static void draw(float partialTicks)
	{
		Minecraft mc = Minecraft.func_71410_x();
		Entity viewer = mc.func_175606_aa();
		if(mc.field_71441_e != null && viewer != null)
		{
			RenderManager manager = mc.func_175598_ae();
			manager.field_78734_h = viewer;
			manager.field_78735_i = viewer.field_70177_z;
			manager.field_78732_j = viewer.field_70125_A;
			for(Entity entity : new ArrayList<Entity>(mc.field_71441_e.field_72996_f))
			{
				// The viewer is always skipped, where the real client still draws it in
				// third-person view.
				Render render = entity == viewer ? null : manager.func_78713_a(entity);
				if(render != null)
				{
					// Offsets use current positions only, where the real client interpolates from
					// the previous tick's positions by partialTicks.
					render.func_76986_a(entity, entity.field_70165_t - viewer.field_70165_t, entity.field_70163_u - viewer.field_70163_u, entity.field_70161_v - viewer.field_70161_v, entity.field_70177_z, partialTicks);
				}
			}
			if(mc.field_71439_g != null)
			{
				mc.field_71456_v.func_175180_a(partialTicks);
			}
			MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(mc.field_71438_f, partialTicks));
		}
		if(mc.field_71462_r != null)
		{
			// LWJGL's mouse origin is the bottom left of the display; screens use scaled top-left coordinates.
			ScaledResolution res = new ScaledResolution(mc);
			int x = Mouse.getX() * res.func_78326_a() / mc.field_71443_c;
			int y = res.func_78328_b() - Mouse.getY() * res.func_78328_b() / mc.field_71440_d - 1;
			mc.field_71462_r.func_73863_a(x, y, partialTicks);
		}
	}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class RenderManager
{
	/** entityRenderMap; Forge's RenderingRegistry puts mod renderers here. */
	public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<Class<? extends Entity>, Render<? extends Entity>>();
	private final Map<String, RenderPlayer> field_178636_l = new HashMap<String, RenderPlayer>();
	/** The viewing entity and its yaw/pitch, set each frame before entities are drawn. */
	public Entity field_78734_h;
	public float field_78735_i;
	public float field_78732_j;

	public RenderManager()
	{
		field_178636_l.put("default", new RenderPlayer(this, false));
		field_178636_l.put("slim", new RenderPlayer(this, true));
	}

	/** getEntityRenderObject: players through the skin map, others by their class or nearest superclass. */
	public Render func_78713_a(Entity entity)
	{
		if(entity instanceof EntityPlayer)
		{
			// Always the default renderer; the real one picks by the player's skin type, so the
			// slim entry is never returned here.
			return field_178636_l.get("default");
		}
		for(Class<?> c = entity.getClass(); c != null; c = c.getSuperclass())
		{
			Render render = field_78729_o.get(c);
			if(render != null)
			{
				return render;
			}
		}
		return null;
	}

	public FontRenderer func_78716_a()
	{
		return Minecraft.func_71410_x().field_71466_p;
	}

	/** setDebugBoundingBox: hit boxes are GL drawing, so nothing to keep. */
	public void func_178629_b(boolean show) {}
}

/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.item.ItemStack;

/** Item drawing into GUIs is GL work and shows nothing here; the model registry is kept. */
public class RenderItem
{
	public float field_77023_b;
	private final ItemModelMesher mesher = new ItemModelMesher();

	public ItemModelMesher func_175037_a()
	{
		return mesher;
	}

	public void func_175042_a(ItemStack stack, int x, int y) {}

	public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {}
}

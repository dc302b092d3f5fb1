/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Item models by item and metadata. */
public class ItemModelMesher
{
	private final Map<Item, Map<Integer, ModelResourceLocation>> models = new HashMap<Item, Map<Integer, ModelResourceLocation>>();

	/**
	 * Keeps only the location; the real mesher also looks up the model for it from the model
	 * manager.
	 */
	public void func_178086_a(Item item, int meta, ModelResourceLocation location)
	{
		Map<Integer, ModelResourceLocation> byMeta = models.get(item);
		if(byMeta == null)
		{
			models.put(item, byMeta = new HashMap<Integer, ModelResourceLocation>());
		}
		byMeta.put(meta, location);
	}

	/** Whether any model was registered for the item (the start checks every registered item). */
	public boolean hasModel(Item item)
	{
		return models.containsKey(item);
	}
}

/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** A content type; it registers itself by short name, and its item as "flansmod:<shortName>", when created. */
public class InfoType
{
	public static final List<InfoType> infoTypes = new ArrayList<InfoType>();
	private static final HashMap<String, InfoType> byName = new HashMap<String, InfoType>();

	public String shortName, name, description = "", contentPack = "";
	public Item item;

	public InfoType(String shortName)
	{
		this.shortName = shortName;
		name = shortName;
		register();
		infoTypes.add(this);
		byName.put(shortName, this);
	}

	/** Makes the item and registers it; a type placed as a block registers that instead. */
	protected void register()
	{
		item = makeItem();
		item.func_77655_b(shortName);
		GameRegistry.registerItem(item, shortName, "flansmod");
	}

	/** The item this type is held as; subclasses give their own item class. */
	protected Item makeItem()
	{
		return new ItemInfoType(this);
	}

	public Item getItem()
	{
		return item;
	}

	/** Types travel over the network as this hash. */
	@Override
	public int hashCode()
	{
		return shortName.hashCode();
	}

	public static InfoType getType(String shortName)
	{
		return byName.get(shortName);
	}

	public static InfoType getType(int hash)
	{
		for(InfoType type : infoTypes)
		{
			if(type.hashCode() == hash)
			{
				return type;
			}
		}
		return null;
	}
}

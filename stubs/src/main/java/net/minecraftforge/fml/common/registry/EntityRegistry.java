/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.Loader;

/** Mod entities: class -> registration (mod, name, id within the mod). */
public class EntityRegistry
{
	public static class EntityRegistration
	{
		public final String modId;
		public final String entityName;
		public final int modEntityId;

		EntityRegistration(String modId, String entityName, int modEntityId)
		{
			this.modId = modId;
			this.entityName = entityName;
			this.modEntityId = modEntityId;
		}
	}

	private static final Map<Class<? extends Entity>, EntityRegistration> ENTITIES = new LinkedHashMap<Class<? extends Entity>, EntityRegistration>();

	public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates)
	{
		// trackingRange, updateFrequency and sendsVelocityUpdates are ignored here; Forge uses
		// them to track the entity for clients.
		ENTITIES.put(entityClass, new EntityRegistration(Loader.modId(mod), entityName, id));
	}

	public static java.util.Set<Class<? extends Entity>> registeredClasses()
	{
		return ENTITIES.keySet();
	}

	/** The registered class with that simple class name or registered name ("Screen" or "mcbblocks.Screen"), or null. */
	public static Class<? extends Entity> findClass(String name)
	{
		for(Map.Entry<Class<? extends Entity>, EntityRegistration> entry : ENTITIES.entrySet())
		{
			EntityRegistration reg = entry.getValue();
			if(entry.getKey().getSimpleName().equals(name) || reg.entityName.equals(name) || (reg.modId + "." + reg.entityName).equals(name))
			{
				return entry.getKey();
			}
		}
		return null;
	}
}

/* Stand-in for the Lootable Bodies mod (a player's body left where they died): only the members this mod calls. */
package cyano.lootable.entities;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityLootableBody extends Entity
{
	private GameProfile owner;

	public EntityLootableBody(World world)
	{
		super(world);
	}

	/** The dead player, or null. */
	public GameProfile getOwner()
	{
		return owner;
	}

	public void setOwner(GameProfile owner)
	{
		this.owner = owner;
	}
}

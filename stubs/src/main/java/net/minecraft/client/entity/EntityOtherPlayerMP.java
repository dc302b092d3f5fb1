/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Another player, as this client sees it. */
public class EntityOtherPlayerMP extends EntityPlayer
{
	public EntityOtherPlayerMP(World worldIn, GameProfile gameProfile)
	{
		super(worldIn, gameProfile);
	}
}

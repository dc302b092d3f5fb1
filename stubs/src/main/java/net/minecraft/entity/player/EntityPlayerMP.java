/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.World;

/** The server's side of a player, handed to the server-side message handlers. */
public class EntityPlayerMP extends EntityPlayer
{
	/**
	 * Minecraft's constructor also takes the server and an interaction manager.
	 */
	public EntityPlayerMP(World worldIn, GameProfile gameProfile)
	{
		super(worldIn, gameProfile);
	}
}

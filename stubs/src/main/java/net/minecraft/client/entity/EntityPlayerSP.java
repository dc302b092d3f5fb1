/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Console;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

/** The player of this client. */
public class EntityPlayerSP extends EntityPlayer
{
	public EntityPlayerSP(World worldIn, GameProfile gameProfile)
	{
		super(worldIn, gameProfile);
	}

	/** sendChatMessage: the line (or command) goes to the server. */
	public void func_71165_d(String message)
	{
		// Only printed; the real method sends a chat packet.
		Console.print("say: " + message);
	}

	@Override
	public void func_145747_a(IChatComponent component)
	{
		Console.print("chat: " + component.func_150260_c());
	}

	public void func_71053_j()
	{
		Minecraft.func_71410_x().func_147108_a(null);
	}

	/** respawnPlayer: the server brings the player back at full health. */
	public void func_71004_bE()
	{
		// Restored locally; the real method only asks the server.
		field_70128_L = false;
		func_70606_j(func_110138_aP());
	}
}

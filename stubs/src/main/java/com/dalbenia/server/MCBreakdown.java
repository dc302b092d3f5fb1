/* Stand-in for the game's server (loaded only on the server side): each call prints what it received. */
package com.dalbenia.server;

import java.util.ArrayList;

import net.minecraft.client.main.Console;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MCBreakdown
{
	public static void recivedCommandPacket(EntityPlayer player, String command)
	{
		Console.print("server: command from " + player.func_70005_c_() + ": " + command);
	}

	/** The message is the mod's PacketSafe (not visible here): its public safe, read by name. */
	public static void receivePacket(IMessage message, EntityPlayer player)
	{
		try
		{
			Object safe = message.getClass().getField("safe").get(message);
			Class<?> c = safe.getClass();
			BlockPos pos = (BlockPos)c.getMethod("func_174877_v").invoke(safe);
			Console.print("server: safe from " + player.func_70005_c_() + ": balance " + c.getField("balance").get(safe) + " of " + c.getField("maxBalance").get(safe) + " at " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public static void recived(ArrayList<String> info, MessageContext ctx)
	{
		String name = ctx.getServerHandler().field_147369_b.func_70005_c_();
		for(String line : info)
		{
			Console.print("server: info from " + name + ": " + line);
		}
	}

	public static void steelDoorPlaced(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side)
	{
		Console.print("server: steel door placed by " + player.func_70005_c_() + " at " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p() + " facing " + side);
	}
}

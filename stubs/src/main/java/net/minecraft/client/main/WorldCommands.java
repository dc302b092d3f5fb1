/* Stand-in for the Minecraft 1.8.9 client (the host program): the console's world commands, see README. */
package net.minecraft.client.main;

import java.lang.reflect.Constructor;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/** world …: the player, the blocks and entities around it; items: the item registry. */
public class WorldCommands
{
	/** Where "world spawn" looks for a class by simple name, after Forge's entity registry. */
	private static final String[] ENTITY_PACKAGES = {"net.minecraft.client.entity", "net.minecraft.entity", "net.minecraft.entity.item", "net.minecraft.entity.player", "com.flansmod.common.driveables", "cyano.lootable.entities", "com.dalbenia.client.blocks"};

	public static void register()
	{
		Console.register("world", WorldCommands::world);
		Console.register("items", args ->
		{
			for(Item item : Item.getRegisteredItems())
			{
				Console.print(Item.func_150891_b(item) + " " + Item.getRegistryName(item) + " " + item.func_77658_a());
			}
		});
	}

	private static void world(String[] args) throws Exception
	{
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerSP player = mc.field_71439_g;
		World world = mc.field_71441_e;
		if(player == null || world == null)
		{
			throw new IllegalStateException("no world loaded");
		}
		switch(args.length == 0 ? "" : args[0])
		{
			case "player":
				player.func_70012_b(d(args[1]), d(args[2]), d(args[3]), player.field_70177_z, player.field_70125_A);
				world.updateEntityChunk(player);
				break;
			case "dim":
				player.field_71093_bK = Integer.parseInt(args[1]);
				break;
			case "health":
				player.func_70606_j(Float.parseFloat(args[1]));
				break;
			case "hold":
				player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack(args);
				break;
			case "give":
				player.field_71071_by.func_70441_a(stack(args));
				break;
			case "look":
				if(args[1].equals("block"))
				{
					BlockPos pos = new BlockPos(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
					Block block = Block.func_149684_b(args[5]);
					if(block == null)
					{
						throw new IllegalArgumentException("unknown block " + args[5]);
					}
					world.func_175656_a(pos, block.func_176223_P());
					// The hit is set directly at the block centre, with its side from
					// facingTowards; the real client ray-traces from the player's eyes every tick
					// and overwrites objectMouseOver with the result.
					mc.field_71476_x = new MovingObjectPosition(new Vec3(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D), facingTowards(pos, player), pos);
				}
				else
				{
					mc.field_71476_x = new MovingObjectPosition(entity(world, args[2]));
				}
				break;
			case "spawn":
				spawn(world, args);
				break;
			case "ride":
				player.func_70078_a(entity(world, args[1]));
				break;
			case "creative":
				boolean on = args[1].equals("on");
				player.field_71075_bZ.field_75098_d = on;
				player.field_71075_bZ.field_75101_c = on;
				player.field_71075_bZ.field_75102_a = on;
				player.field_71075_bZ.field_75100_b &= on;
				break;
			default:
				throw new IllegalArgumentException("usage: world player <x> <y> <z> | dim <id> | health <h> | hold|give <item> [n] [meta] | look block <x> <y> <z> <block> | look entity <id> | spawn <class> <id> <x> <y> <z> [name] | ride <id> | creative on|off");
		}
	}

	private static double d(String s)
	{
		return Double.parseDouble(s);
	}

	/** <item> [n] [meta] from args[1]: a registry name or a numeric id. */
	private static ItemStack stack(String[] args)
	{
		Item item = Item.func_111206_d(args[1]);
		if(item == null)
		{
			throw new IllegalArgumentException("unknown item " + args[1]);
		}
		return new ItemStack(item, args.length > 2 ? Integer.parseInt(args[2]) : 1, args.length > 3 ? Integer.parseInt(args[3]) : 0);
	}

	private static Entity entity(World world, String id)
	{
		Entity entity = world.func_73045_a(Integer.parseInt(id));
		if(entity == null)
		{
			throw new IllegalArgumentException("no entity " + id);
		}
		return entity;
	}

	/** The side of the block that faces the player most. */
	private static EnumFacing facingTowards(BlockPos pos, Entity player)
	{
		double dx = player.field_70165_t - (pos.func_177958_n() + 0.5D);
		double dy = player.field_70163_u + player.func_70047_e() - (pos.func_177956_o() + 0.5D);
		double dz = player.field_70161_v - (pos.func_177952_p() + 0.5D);
		if(Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= Math.abs(dz))
		{
			return dy > 0 ? EnumFacing.UP : EnumFacing.DOWN;
		}
		return Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? EnumFacing.EAST : EnumFacing.WEST) : (dz > 0 ? EnumFacing.SOUTH : EnumFacing.NORTH);
	}

	/** spawn <class> <id> <x> <y> <z> [name]: a player class takes the name (default "Player<id>"), others their (World) constructor. */
	private static void spawn(World world, String[] args) throws Exception
	{
		Class<? extends Entity> type = EntityRegistry.findClass(args[1]);
		for(int i = 0; type == null && i < ENTITY_PACKAGES.length; i++)
		{
			try
			{
				type = Class.forName(ENTITY_PACKAGES[i] + "." + args[1]).asSubclass(Entity.class);
			}
			catch(ClassNotFoundException e)
			{
			}
		}
		if(type == null)
		{
			throw new IllegalArgumentException("unknown entity class " + args[1]);
		}
		Entity entity;
		try
		{
			Constructor<? extends Entity> player = type.getConstructor(World.class, GameProfile.class);
			entity = player.newInstance(world, new GameProfile(null, args.length > 6 ? args[6] : "Player" + args[2]));
		}
		catch(NoSuchMethodException e)
		{
			entity = type.getConstructor(World.class).newInstance(world);
		}
		entity.func_145769_d(Integer.parseInt(args[2]));
		entity.func_70012_b(d(args[3]), d(args[4]), d(args[5]), 0.0F, 0.0F);
		world.func_72838_d(entity);
	}
}

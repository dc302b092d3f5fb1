/* Stand-in for the Minecraft 1.8.9 client (the host program): its start, see README. */
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.EntityRegistry;

import com.google.common.io.ByteStreams;

/** Loads the mods found beside each mcmod.info, logs a player into a flat test world, then runs console commands from standard input. */
public class Main
{
	/**
	 * Unlike the real client's main, which parses launch options and runs the game loop, this one
	 * ignores args and passes each standard-input line to Console.run until end of input.
	 */
	public static void main(String[] args) throws Exception
	{
		boot();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null)
		{
			Console.run(line);
		}
	}

	public static void boot() throws Exception
	{
		Minecraft mc = Minecraft.func_71410_x();
		GuiCommands.register();
		RenderCommands.register();
		WorldCommands.register();
		ForgeCommands.register();
		FlanCommands.register();
		List<Class<?>> mods = findMods();
		Loader.loadMods(mods.toArray(new Class<?>[mods.size()]));
		for(Item item : Item.getRegisteredItems())
		{
			String name = Item.getRegistryName(item);
			if(!name.startsWith("minecraft:") && !name.startsWith("flansmod:") && item.func_77640_w() != null && !mc.func_175599_af().func_175037_a().hasModel(item))
			{
				Console.print("missing model: " + name);
			}
		}
		for(Class<? extends Entity> entity : EntityRegistry.registeredClasses())
		{
			if(!mc.func_175598_ae().field_78729_o.containsKey(entity))
			{
				Console.print("missing renderer: " + entity.getName());
			}
		}
		WorldClient world = new WorldClient();
		mc.func_71403_a(world);
		mc.field_71439_g = new EntityPlayerSP(world, new GameProfile(null, "Player"));
		mc.field_71439_g.func_70012_b(0.5, World.GROUND_HEIGHT, 0.5, 0, 0);
		world.func_72838_d(mc.field_71439_g);
		Console.run("event connect");
		Console.print("ready: " + mods.size() + " mods, player " + mc.field_71439_g.func_70005_c_() + " in a flat world");
	}

	/** Classes annotated @Mod in each jar or folder that holds an mcmod.info, as FML finds them. */
	static List<Class<?>> findMods() throws Exception
	{
		List<Class<?>> mods = new ArrayList<Class<?>>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for(URL info : Collections.list(loader.getResources("mcmod.info")))
		{
			List<String> classes = new ArrayList<String>();
			if(info.getProtocol().equals("jar"))
			{
				JarFile jar = ((JarURLConnection) info.openConnection()).getJarFile();
				for(JarEntry entry : Collections.list(jar.entries()))
				{
					if(entry.getName().endsWith(".class") && isMod(jar.getInputStream(entry)))
					{
						classes.add(entry.getName());
					}
				}
			}
			else
			{
				File root = new File(info.toURI()).getParentFile();
				scan(root, root.getPath().length() + 1, classes);
			}
			Collections.sort(classes);
			for(String name : classes)
			{
				mods.add(Class.forName(name.replace('\\', '/').replace(".class", "").replace('/', '.'), true, loader));
			}
		}
		return mods;
	}

	private static void scan(File dir, int prefix, List<String> classes) throws Exception
	{
		for(File f : dir.listFiles())
		{
			if(f.isDirectory())
			{
				scan(f, prefix, classes);
			}
			else if(f.getName().endsWith(".class") && isMod(new java.io.FileInputStream(f)))
			{
				classes.add(f.getPath().substring(prefix));
			}
		}
	}

	private static boolean isMod(InputStream in) throws Exception
	{
		try
		{
			// A plain byte search for the @Mod descriptor, so a class that only refers to the
			// annotation also counts, where FML reads class annotations with ASM.
			return new String(ByteStreams.toByteArray(in), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;");
		}
		finally
		{
			in.close();
		}
	}
}

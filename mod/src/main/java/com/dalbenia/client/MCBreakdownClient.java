/*
 * Client entry point: preInit opens the mod's network channel and registers every packet type and
 * the six key bindings, and init attaches the key and event handlers to the game's event buses.
 * The static wrapper set in preInit is what every sender in the client uses, so nothing may send
 * before preInit has run. checkUpdateS gathers installed mods, content packs, resource packs, the
 * Forge version and a network interface id into one PacketServerInfo and sends it to the server.
 * The instance also acts as the yes/no callback that opens a pending link after the player
 * confirms.
 */
package com.dalbenia.client;

import com.dalbenia.network.PacketAuction;
import com.dalbenia.network.PacketBattlefieldScore;
import com.dalbenia.network.PacketBattlefieldSpawn;
import com.dalbenia.network.PacketBattlefieldVehicle;
import com.dalbenia.network.PacketCommand;
import com.dalbenia.network.PacketGameInfo;
import com.dalbenia.network.PacketHud;
import com.dalbenia.network.PacketLag;
import com.dalbenia.network.PacketMountCustom;
import com.dalbenia.network.PacketNametag;
import com.dalbenia.network.PacketPC;
import com.dalbenia.network.PacketRadar;
import com.dalbenia.network.PacketSafe;
import com.dalbenia.network.PacketScreenUpdate;
import com.dalbenia.network.PacketServerInfo;
import com.dalbenia.network.PacketShop;
import com.dalbenia.network.PacketStatus;
import com.dalbenia.network.PacketVehicleRadar;
import com.dalbenia.network.PacketWeaponCrate;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.ForgeVersion;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

/**
 * The client mod: the network channel, the key bindings and the handlers. Its features stay off
 * until the server identifies itself (PacketServerInfo).
 */
@Mod(modid=MCBreakdownClient.MODID, version="2.2.1", name="Minecraft Breakdown Client", acceptableRemoteVersions="*", acceptedMinecraftVersions="[1.8.9]")
public class MCBreakdownClient implements GuiYesNoCallback
{
	public static final String MODID = "mcbClient";
	public static SimpleNetworkWrapper wrapper;
	public static boolean enabled = false;
	public static boolean active = false;
	public static ArrayList<String> serverInfo;
	public static KeyBinding keyTogglelock, keyQuickLock, keyFChat, keyAChat, keyRadio, keyKillfeed;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// The channel name is the mod id, so the server side must open a channel with the same
		// name.
		wrapper = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
		// Discriminators follow registration order: PacketAuction is 0 through PacketVehicleRadar
		// at 14, then PacketSafe 15, PacketServerInfo 16, PacketWeaponCrate 17 and PacketCommand
		// 18. The server must register in the same order.
		int id = 0;
		wrapper.registerMessage(PacketAuction.PacketHandler.class, PacketAuction.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketBattlefieldScore.PacketHandler.class, PacketBattlefieldScore.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketBattlefieldSpawn.PacketHandler.class, PacketBattlefieldSpawn.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketBattlefieldVehicle.PacketHandler.class, PacketBattlefieldVehicle.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketGameInfo.PacketHandler.class, PacketGameInfo.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketHud.PacketHandler.class, PacketHud.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketLag.PacketHandler.class, PacketLag.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketMountCustom.PacketHandler.class, PacketMountCustom.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketNametag.PacketHandler.class, PacketNametag.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketPC.PacketHandler.class, PacketPC.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketRadar.PacketHandler.class, PacketRadar.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketScreenUpdate.PacketHandler.class, PacketScreenUpdate.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketShop.PacketHandler.class, PacketShop.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketStatus.PacketHandler.class, PacketStatus.class, id++, Side.CLIENT);
		wrapper.registerMessage(PacketVehicleRadar.PacketHandler.class, PacketVehicleRadar.class, id++, Side.CLIENT);
		// These four travel both ways: the same id on both sides.
		wrapper.registerMessage(PacketSafe.PacketHandler.class, PacketSafe.class, id, Side.CLIENT);
		// Passing id and then id++ gives both sides the same number, 15 here, and advances the
		// counter once for the pair.
		wrapper.registerMessage(PacketSafe.PacketHandler.class, PacketSafe.class, id++, Side.SERVER);
		wrapper.registerMessage(PacketServerInfo.PacketHandler.class, PacketServerInfo.class, id, Side.CLIENT);
		wrapper.registerMessage(PacketServerInfo.PacketHandler.class, PacketServerInfo.class, id++, Side.SERVER);
		wrapper.registerMessage(PacketWeaponCrate.PacketHandler.class, PacketWeaponCrate.class, id, Side.CLIENT);
		wrapper.registerMessage(PacketWeaponCrate.PacketHandler.class, PacketWeaponCrate.class, id++, Side.SERVER);
		// PacketCommand is registered for the server side only, with id 18; the client only sends
		// it, through GuiPC and GuiSpawnBF.
		wrapper.registerMessage(PacketCommand.PacketHandler.class, PacketCommand.class, id, Side.SERVER);

		// Each binding takes a description, a default LWJGL key code and a category string that
		// groups all six in the controls screen.
		keyTogglelock = new KeyBinding("Code lock", Keyboard.KEY_L, "Minecraft Breakdown");
		keyQuickLock = new KeyBinding("Quick lock (last PIN)", Keyboard.KEY_O, "Minecraft Breakdown");
		keyFChat = new KeyBinding("Faction chat", Keyboard.KEY_F, "Minecraft Breakdown");
		keyAChat = new KeyBinding("Alliance chat", Keyboard.KEY_Y, "Minecraft Breakdown");
		keyRadio = new KeyBinding("Support radio", Keyboard.KEY_U, "Minecraft Breakdown");
		keyKillfeed = new KeyBinding("Kill feed", Keyboard.KEY_K, "Minecraft Breakdown");
		// Bindings must be registered in preInit so the game's options include them and saved key
		// choices can apply.
		for(KeyBinding key : new KeyBinding[] {keyTogglelock, keyQuickLock, keyFChat, keyAChat, keyRadio, keyKillfeed})
		{
			ClientRegistry.registerKeyBinding(key);
		}
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		// One handler instance goes on both the Forge bus and the FML bus, so its subscriber
		// methods receive events posted on either.
		KeyHandler keyHandler = new KeyHandler();
		MinecraftForge.EVENT_BUS.register(keyHandler);
		FMLCommonHandler.instance().bus().register(keyHandler);
		// The mod instance is passed in; it is also the yes/no callback handled in func_73878_a
		// below.
		ClientEventHandler eventHandler = new ClientEventHandler(this);
		MinecraftForge.EVENT_BUS.register(eventHandler);
		FMLCommonHandler.instance().bus().register(eventHandler);
	}

	/**
	 * Called with the server's info lines when it identifies itself: turns the client's features on.
	 */
	public static void activate(ArrayList<String> info)
	{
		active = true;
	}

	/**
	 * Sends the server what the agreement says the client sends when entering: the installed mods
	 * and content packs with their sizes and checksums, the resource packs, the Forge version and a
	 * network interface id.
	 */
	public static void checkUpdateS()
	{
		// One line per entry, in the form folder:name:size, with :checksum appended for mod and
		// content-pack files.
		ArrayList<String> lines = new ArrayList<String>();
		String base = System.getProperty("user.dir");
		for(String folder : new String[] {"mods", "flan", "resourcepacks"})
		{
			// listFiles returns null when the folder is missing or not a directory, and that case
			// is treated as an empty folder.
			File[] files = new File(base, folder).listFiles();
			for(File f : files == null ? new File[0] : files)
			{
				try
				{
					// For example, a 1234-byte jar in mods gives "mods:x.jar:1234:" plus its
					// checksum. Resource packs and subfolders carry no checksum.
					lines.add(folder + ":" + f.getName() + ":" + f.length() + (folder.equals("resourcepacks") || !f.isFile() ? "" : ":" + Updater.getChecksum(f)));
				}
				catch(Exception e)
				{
					// If the checksum fails, the exception text replaces size and checksum, so the
					// entry is still reported.
					lines.add(folder + ":" + f.getName() + ":" + e);
				}
			}
		}
		// Appends the Forge version and the value of Minecraft.func_71410_x().func_175600_c().
		lines.add("forge:" + ForgeVersion.getVersion() + ":" + Minecraft.func_71410_x().func_175600_c());
		// Stays "none" when no interface qualifies or enumeration throws.
		String networkId = "none";
		try
		{
			// Takes the first non-loopback interface with a hardware address, in the order the
			// platform enumerates them.
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] mac = ni.getHardwareAddress();
				if(mac != null && mac.length > 0 && !ni.isLoopback())
				{
					StringBuilder sb = new StringBuilder();
					for(byte b : mac)
					{
						// Two lowercase hex digits per byte, with negative bytes shown unsigned
						// (byte -1 gives "ff"); six bytes therefore give twelve characters.
						sb.append(String.format("%02x", b));
					}
					networkId = sb.toString();
					break;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		lines.add("nid:" + networkId);
		// Everything goes in one packet; wrapper must already exist, so this only works after
		// preInit.
		wrapper.sendToServer(new PacketServerInfo(lines));
	}

	public static void openLink(String url)
	{
		// LWJGL opens the URL with the operating system's default handler.
		Sys.openURL(url);
	}

	@Override
	public void func_73878_a(boolean result, int id)
	{
		// Only a confirmation with id 31102009 opens ClientEventHandler.pendingUrl; every other
		// answer only closes the dialog.
		if(result && id == 31102009)
		{
			openLink(ClientEventHandler.pendingUrl);
		}
		// The screen is cleared whatever the answer, returning the player to the game.
		Minecraft.func_71410_x().func_147108_a(null);
	}
}

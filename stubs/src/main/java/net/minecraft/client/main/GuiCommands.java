/* Stand-in for the Minecraft 1.8.9 client (the host program): the console's input commands, see README. */
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** key, type, click, tick, open and close: input and screens. */
public class GuiCommands
{
	/** Characters of a US keyboard without and with shift; a character's index gives its key code (see codeOf). */
	private static final String PLAIN = "1234567890-=qwertyuiop[]asdfghjkl;'`\\zxcvbnm,./ ";
	private static final String SHIFTED = "!@#$%^&*()_+QWERTYUIOP{}ASDFGHJKL:\"~|ZXCVBNM<>? ";

	public static void register()
	{
		Console.register("key", args -> key(args[0]));
		Console.register("type", args -> type(String.join(" ", args)));
		Console.register("click", args -> click(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0));
		Console.register("tick", args ->
		{
			for(int i = args.length > 0 ? Integer.parseInt(args[0]) : 1; i > 0; i--)
			{
				Minecraft.func_71410_x().func_71407_l();
			}
		});
		Console.register("open", args -> open(args[0], args.length > 1 ? String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length)) : ""));
		Console.register("close", args -> Minecraft.func_71410_x().func_147108_a(null));
	}

	private static int codeOf(char c)
	{
		int i = Math.max(PLAIN.indexOf(c), SHIFTED.indexOf(c));
		return i < 0 ? Keyboard.KEY_NONE : i < 12 ? i + 2 : i < 24 ? i + 4 : i < 36 ? i + 6 : i < 47 ? i + 7 : Keyboard.KEY_SPACE;
	}

	private static char charOf(int code)
	{
		for(int i = 0; i < PLAIN.length(); i++)
		{
			if(codeOf(PLAIN.charAt(i)) == code)
			{
				return PLAIN.charAt(i);
			}
		}
		return code == Keyboard.KEY_RETURN ? '\r' : code == Keyboard.KEY_BACK ? '\b' : code == Keyboard.KEY_TAB ? '\t' : code == Keyboard.KEY_ESCAPE ? (char)27 : 0;
	}

	/** Without a screen: the key's bindings (and KeyInputEvent), as the game does; with one: the screen's keyTyped. */
	private static void key(String name) throws Exception
	{
		int code = Keyboard.getKeyIndex(name.toUpperCase());
		if(code == Keyboard.KEY_NONE)
		{
			throw new IllegalArgumentException("unknown key " + name);
		}
		Minecraft mc = Minecraft.func_71410_x();
		if(mc.field_71462_r != null)
		{
			press(code, charOf(code));
			return;
		}
		KeyBinding.func_74510_a(code, true);
		KeyBinding.func_74507_a(code);
		Keyboard.setEvent(code, charOf(code), true);
		GameSettings settings = mc.field_71474_y;
		// Of the game's own handling of a key pressed with no screen open, only two parts are done
		// here: Escape opening the in-game menu, and the perspective binding cycling through the
		// three views. Keys the game checks by code, such as F1 hiding the HUD or F3 showing debug
		// info, have no effect.
		if(code == Keyboard.KEY_ESCAPE)
		{
			mc.func_147108_a(new GuiIngameMenu());
		}
		while(settings.field_151457_aa.func_151468_f())
		{
			settings.field_74320_O = (settings.field_74320_O + 1) % 3;
		}
		FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
		KeyBinding.func_74510_a(code, false);
		Keyboard.setEvent(code, (char)0, false);
		if(mc.field_71462_r == null)
		{
			FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
		}
	}

	/** A press and a release through the open screen's keyboard handling. */
	private static void press(int code, char c) throws Exception
	{
		Keyboard.setEvent(code, c, true);
		screen().func_146282_l();
		Keyboard.setEvent(code, (char)0, false);
		if(Minecraft.func_71410_x().field_71462_r != null)
		{
			screen().func_146282_l();
		}
	}

	private static void type(String text) throws Exception
	{
		for(char c : text.toCharArray())
		{
			screen();
			press(codeOf(c), c);
		}
	}

	/** A press and a release of the mouse button at GUI coordinates (x, y) through the open screen. */
	private static void click(int x, int y, int button) throws Exception
	{
		Minecraft mc = Minecraft.func_71410_x();
		GuiScreen screen = screen();
		int displayX = x * mc.field_71443_c / screen.field_146294_l;
		int displayY = (screen.field_146295_m - y - 1) * mc.field_71440_d / screen.field_146295_m;
		Mouse.setEvent(button, true, displayX, displayY);
		screen.func_146274_d();
		Mouse.setEvent(button, false, displayX, displayY);
		if(mc.field_71462_r != null)
		{
			mc.field_71462_r.func_146274_d();
		}
	}

	private static GuiScreen screen()
	{
		GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
		if(screen == null)
		{
			throw new IllegalStateException("no screen open");
		}
		return screen;
	}

	private static void open(String kind, String text)
	{
		Minecraft mc = Minecraft.func_71410_x();
		GuiScreen screen;
		switch(kind)
		{
		case "menu":
			screen = new GuiMainMenu();
			break;
		case "gameover":
			screen = new GuiGameOver();
			break;
		case "disconnected":
			screen = new GuiDisconnected(new GuiMainMenu(), "disconnect.lost", new ChatComponentText(text));
			break;
		case "resourcepacks":
			screen = new GuiScreenResourcePacks(mc.field_71462_r);
			break;
		// Both kinds show a new, empty 27-slot inventory. In the game, an ender chest shows the
		// contents of the player's own ender chest.
		case "enderchest":
		case "chest":
			screen = new GuiChest(mc.field_71439_g.field_71071_by, new InventoryBasic(I18n.func_135052_a("container." + kind), false, 27));
			break;
		case "inventory":
			screen = new GuiInventory(mc.field_71439_g);
			break;
		case "chat":
			screen = new GuiChat(text);
			break;
		default:
			throw new IllegalArgumentException("unknown screen " + kind + ", known: menu gameover disconnected resourcepacks enderchest chest inventory chat");
		}
		mc.func_147108_a(screen);
	}
}

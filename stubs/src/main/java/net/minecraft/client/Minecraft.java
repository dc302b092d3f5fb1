/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.main.Console;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The client: one instance, a display of 854x480, the open screen, the player and world, and a tick. */
public class Minecraft implements IThreadListener
{
	private static Minecraft theMinecraft;
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public EntityPlayerSP field_71439_g;
	public WorldClient field_71441_e;
	public GuiScreen field_71462_r;
	public MovingObjectPosition field_71476_x;
	public final GameSettings field_71474_y = new GameSettings();
	public final FontRenderer field_71466_p = new FontRenderer();
	public final MouseHelper field_71417_B = new MouseHelper();
	public TextureManager field_71446_o;
	public GuiIngame field_71456_v;
	public EntityRenderer field_71460_t;
	public RenderGlobal field_71438_f;
	private final RenderManager renderManager;
	private final RenderItem renderItem;
	private final SoundHandler soundHandler = new SoundHandler();
	private final LanguageManager languageManager = new LanguageManager();
	private final NetHandlerPlayClient netHandler = new NetHandlerPlayClient();
	private Entity renderViewEntity;
	private final Queue<ListenableFutureTask<Object>> scheduledTasks = new ArrayDeque<ListenableFutureTask<Object>>();
	/** No saved worlds exist here. */
	private final ISaveFormat saveLoader = new ISaveFormat()
	{
		@Override
		public WorldInfo func_75803_c(String saveName)
		{
			return null;
		}
	};

	private Minecraft()
	{
		theMinecraft = this;
		field_71446_o = new TextureManager();
		renderManager = new RenderManager();
		renderItem = new RenderItem();
		field_71460_t = new EntityRenderer();
		field_71438_f = new RenderGlobal();
		field_71456_v = new GuiIngame(this);
	}

	/**
	 * Creates the client on first call; the real method only returns it, which is null before
	 * startup.
	 */
	public static Minecraft func_71410_x()
	{
		return theMinecraft == null ? new Minecraft() : theMinecraft;
	}

	/**
	 * displayGuiScreen: no screen without a world is the title screen (the game-over screen while dead); GuiOpenEvent may
	 * replace the screen or cancel; the old screen is closed, the new one sized and initialised.
	 */
	public void func_147108_a(GuiScreen screen)
	{
		if(screen == null && field_71441_e == null)
		{
			screen = new GuiMainMenu();
		}
		else if(screen == null && field_71439_g != null && field_71439_g.func_110143_aJ() <= 0.0F)
		{
			screen = new GuiGameOver();
		}
		GuiOpenEvent event = new GuiOpenEvent(screen);
		if(MinecraftForge.EVENT_BUS.post(event))
		{
			return;
		}
		screen = event.gui;
		GuiScreen old = field_71462_r;
		if(old != null && screen != old)
		{
			old.func_146281_b();
		}
		field_71462_r = screen;
		Console.print("screen -> " + (screen == null ? "null" : screen.getClass().getName()));
		if(screen != null)
		{
			field_71417_B.func_74373_b();
			ScaledResolution resolution = new ScaledResolution(this);
			screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
		}
		else
		{
			field_71417_B.func_74372_a();
		}
	}

	/** runTick: ClientTickEvent START, the scheduled tasks, the screen's update, the player's age, then END. */
	public void func_71407_l()
	{
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		ListenableFutureTask<Object> task;
		// Tasks run inside the tick here; the real client drains them in its game loop before
		// ticking.
		while((task = scheduledTasks.poll()) != null)
		{
			task.run();
			try
			{
				task.get();
			}
			catch(Exception e)
			{
				// The real client logs a failed task and goes on
				Console.print("error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
		if(field_71462_r != null)
		{
			field_71462_r.func_73876_c();
		}
		if(field_71441_e != null)
		{
			field_71441_e.func_72939_s();
		}
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** addScheduledTask: runs on the next tick. */
	@Override
	public ListenableFuture<Object> func_152344_a(Runnable runnable)
	{
		ListenableFutureTask<Object> task = ListenableFutureTask.create(runnable, null);
		scheduledTasks.add(task);
		return task;
	}

	/** loadWorld: null leaves the world (and the player with it). */
	public void func_71403_a(WorldClient world)
	{
		field_71441_e = world;
		if(world == null)
		{
			field_71439_g = null;
			renderViewEntity = null;
		}
	}

	/**
	 * Falls back to the player while none is set, where the real client returns its field as it
	 * stands.
	 */
	public Entity func_175606_aa()
	{
		return renderViewEntity != null ? renderViewEntity : field_71439_g;
	}

	public void func_175607_a(Entity entity)
	{
		renderViewEntity = entity;
	}

	public static boolean func_71382_s()
	{
		return theMinecraft == null || !theMinecraft.field_71474_y.field_74319_N;
	}

	public static long func_71386_F()
	{
		return System.nanoTime() / 1000000L;
	}

	/** shutdown: the game ends. */
	public void func_71400_g()
	{
		// Exits the JVM at once, where the real client only clears its running flag and stops
		// after the current loop.
		FMLCommonHandler.instance().exitJava(0, false);
	}

	/** launchIntegratedServer: there is no integrated server here. */
	public void func_71371_a(String folderName, String worldName, WorldSettings settings)
	{
		throw new UnsupportedOperationException("no integrated server to start world " + worldName);
	}

	/**
	 * A fixed value, where the real client reports the version it was launched with.
	 */
	public String func_175600_c()
	{
		return "1.8.9";
	}

	public ISaveFormat func_71359_d()
	{
		return saveLoader;
	}

	public TextureManager func_110434_K()
	{
		return field_71446_o;
	}

	public RenderManager func_175598_ae()
	{
		return renderManager;
	}

	public RenderItem func_175599_af()
	{
		return renderItem;
	}

	public SoundHandler func_147118_V()
	{
		return soundHandler;
	}

	public LanguageManager func_135016_M()
	{
		return languageManager;
	}

	public NetHandlerPlayClient func_147114_u()
	{
		return netHandler;
	}
}

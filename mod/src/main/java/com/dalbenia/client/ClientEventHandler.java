/*
 * Client-side event hub for the mod: a single instance, built with its owning MCBreakdownClient,
 * receives Forge and FML events for connection, ticks, HUD and hand rendering, name tags, chat,
 * screen opening and world changes, while static helpers open shop screens and load a
 * post-processing shader. Most handlers do nothing unless MCBreakdownClient.active is set; the
 * disconnect handler and the main-menu branch of onGuiOpen clear it again. State is shared through
 * static fields here and in GuiStatus, Settings, Tutorial, PacketMountCustom and PacketNametag, so
 * these handlers react to values other classes write. Private renderer and GUI fields are reached
 * by reflection, looked up by both their readable and their SRG names.
 */
package com.dalbenia.client;

import com.flansmod.client.gui.GuiDriveableController;
import com.flansmod.client.gui.GuiDriveableMenu;
import com.flansmod.common.BlockFlansWorkbench;
import com.flansmod.common.FlansMod;
import com.flansmod.common.driveables.EntitySeat;
import com.flansmod.common.guns.boxes.BlockGunBox;
import com.flansmod.common.guns.boxes.GunBoxType;
import com.flansmod.common.vector.Vector3f;
import com.dalbenia.network.PacketMountCustom;
import com.dalbenia.network.PacketNametag;
import com.dalbenia.network.PacketVehicleRadar;
import com.dalbenia.client.overlay.OverlayRenderer;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.gui.GuiShopAmmoFinder;
import com.dalbenia.client.gui.ShopScreen;
import com.dalbenia.client.gui.ShopScreen2;
import com.dalbenia.client.gui.GuiSell;
import com.dalbenia.client.gui.VehicleShopGui;
import com.dalbenia.client.gui.GuiSpawn;
import com.dalbenia.client.gui.GuiSpawnBF;
import com.dalbenia.client.gui.GuiStatus;
import com.dalbenia.client.gui.GuiTablet;
import com.dalbenia.client.gui.GuiTutorial;
import com.dalbenia.client.gui.Tutorial;
import com.dalbenia.client.gui.GuiCodelock;
import com.dalbenia.client.gui.GuiEnderChest;
import com.dalbenia.client.gui.GuiDisconnectedCustom;
import com.dalbenia.client.gui.GuiGamemodeScreenBF;
import com.dalbenia.client.gui.GuiShopGunBox;
import com.dalbenia.client.gui.GuiLobby;
import com.dalbenia.client.gui.GuiMainMenuCustom;
import com.dalbenia.client.gui.GuiRadar;
import com.dalbenia.client.gui.ResourcePackWarningGui;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockWorkbench;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBed;
import net.minecraft.item.ItemBoat;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemSkull;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.ClassInheritanceMultiMap;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.ASMEventHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.IEventListener;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Holds the event handlers plus static helpers that other client classes call directly; its static
 * fields are shared by every instance.
 */
public final class ClientEventHandler
{
	/**
	 * Wall-clock time of the last counted inbound packet; the client tick compares it with
	 * Settings.connectDelay to decide whether the connection is lagging.
	 */
	public static long lastPacketTime;
	/**
	 * Ender chest screens are swapped for GuiEnderChest only while this is above zero.
	 */
	public static int enderChestLimit = 3;
	/**
	 * When set, onOverlayPre keeps only the hotbar, health, armour, experience and food elements
	 * and skips the tutorial and scoreboard logic.
	 */
	public static boolean minimalHud = false;
	/**
	 * Single overlay renderer shared by ticks, texture reloads and actions; tick() is called once
	 * per client tick at the START phase.
	 */
	public static OverlayRenderer overlayRenderer = new OverlayRenderer();
	public static boolean enabledFlag = false;
    /**
     * Cleared to 0 on disconnect and whenever the main menu opens.
     */
    public static long sessionStartTime;

	/**
	 * Last seen value of the game setting field_74334_X; starts at 0, so the first tick with a
	 * nonzero setting marks the entity display lists dirty.
	 */
	private static float lastRenderDistance;

	/**
	 * Owning client, passed as the callback for the link confirmation screen in openUrl.
	 */
	private MCBreakdownClient owner;

	static
	{
		lastPacketTime = 0;
		sessionStartTime = 0;
	}

	public ClientEventHandler(MCBreakdownClient newOwner)
	{
		owner = newOwner;
	}


	/**
	 * Replaces the main model of every player renderer in the render manager's skin map
	 */
	final void replacePlayerModels()
	{
		try
		{
			// Both names are given so the lookup works with readable and SRG field names.
			Field skinMapField = ReflectionHelper.findField(RenderManager.class, "skinMap", "field_178636_l");
			skinMapField.setAccessible(true);
			Map<String, RenderPlayer> skinMap = (Map<String, RenderPlayer>) skinMapField.get(Minecraft.func_71410_x().func_175598_ae());
			for(Map.Entry<String, RenderPlayer> entry : skinMap.entrySet())
			{
				RenderPlayer render = entry.getValue();
				// The same field is looked up again for every entry; it lives on
				// RendererLivingEntity, so one lookup would serve all renderers.
				Field mainModel = ReflectionHelper.findField(RendererLivingEntity.class, "mainModel", "field_77045_g");
				mainModel.setAccessible(true);
				render.func_177087_b();
				// The "default" skin key gets normal arms and every other key gets small arms, so
				// a map with two keys yields one model of each kind.
				boolean smallArms = !entry.getKey().equals("default");
				mainModel.set(render, new com.dalbenia.client.SlimPlayerModel(0.0F, smallArms));
			}
		}
		catch(Throwable e)
		{
			// Any reflection failure is rethrown unchecked, so the caller sees the original
			// exception without a throws clause.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Walks from the given loader up the parent chain, printing each loader followed by every
	 * class it has loaded; stops when the parent is null.
	 */
	private void dumpClassLoader(ClassLoader cl) throws IllegalAccessException, NoSuchFieldException
	{
		for(; cl != null; cl = cl.getParent())
		{
			System.out.println("ClassLoader: " + cl);
			Iterator it = getLoadedClasses(cl);
			while(it.hasNext())
			{
				System.out.println("\t" + it.next());
			}
		}
	}

	/**
	 * Climbs the loader's class hierarchy until it reaches java.lang.ClassLoader, because the
	 * private "classes" field is declared there and getDeclaredField does not search superclasses.
	 */
	private static Iterator getLoadedClasses(ClassLoader cl) throws IllegalAccessException, NoSuchFieldException
	{
		Class cli = cl.getClass();
		while(cli != ClassLoader.class)
		{
			cli = cli.getSuperclass();
		}
		// The returned iterator runs over the loader's own Vector, not a copy, so classes loaded
		// while iterating can disturb it.
		Field field = cli.getDeclaredField("classes");
		field.setAccessible(true);
		Vector classes = (Vector) field.get(cl);
		return classes.iterator();
	}

	/**
	 * Runs on each new server connection, before any game packets are handled.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onClientConnected(FMLNetworkEvent.ClientConnectedToServerEvent event)
	{
		// Starting the packet clock now keeps the first ticks from counting the connection as
		// overdue, and clearing the lag value removes any indicator left from a previous session.
		lastPacketTime = System.currentTimeMillis();
		GuiStatus.setLag(0);
        try
        {
            // addFirst places the adapter at the head of the Netty pipeline, so inbound messages
            // reach it before the existing handlers; a failure only prints a stack trace and the
            // connection goes on.
            event.manager.channel().pipeline().addFirst(new ChannelInboundUpdater());
            System.out.println("Added inbound channel adapter");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	@SubscribeEvent
	public final void onOverlayPre(RenderGameOverlayEvent.Pre event)
	{
		if(minimalHud)
		{
			// Whitelist for the minimal HUD: every other element type is cancelled, and the early
			// return below means neither the tutorial nor the scoreboard logic runs in this mode.
			if (event.type != RenderGameOverlayEvent.ElementType.HOTBAR && event.type != RenderGameOverlayEvent.ElementType.ALL && event.type != RenderGameOverlayEvent.ElementType.HEALTH && event.type != RenderGameOverlayEvent.ElementType.ARMOR && event.type != RenderGameOverlayEvent.ElementType.EXPERIENCE && event.type != RenderGameOverlayEvent.ElementType.FOOD)
			{
				event.setCanceled(true);
			}
			return;
	    }

		// During the tutorial every individual element is cancelled; only the ALL event, which
		// wraps the whole HUD, goes through.
		if (Tutorial.tutorial != null && event.type != RenderGameOverlayEvent.ElementType.ALL)
		{
			event.setCanceled(true);
		}

		// The vanilla player list is replaced by the BF scoreboard, but only once both team and
		// stats exist; until then the normal list still shows.
		if(MCBreakdownClient.active && event.type == RenderGameOverlayEvent.ElementType.PLAYER_LIST && GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF)
		{
			if(((GuiGamemodeScreenBF) GuiStatus.gamemodeScreen).team != null && ((GuiGamemodeScreenBF) GuiStatus.gamemodeScreen).stats != null)
			{
				event.setCanceled(true);
				GuiGamemodeScreenBF bfScreen = (GuiGamemodeScreenBF) GuiStatus.gamemodeScreen;
				bfScreen.drawScoreboard(event.resolution, event.partialTicks);
			}
		}
	}

	/**
	 * Hides the hand during the tutorial or while the shop preview screen is open
	 */
	@SubscribeEvent
	public final void onRenderHand(RenderHandEvent event)
	{
		if(Tutorial.tutorial != null || Minecraft.func_71410_x().field_71462_r instanceof VehicleShopGui)
		{
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public final void onTextureStitch(TextureStitchEvent.Post event)
	{
		if(MCBreakdownClient.active)
		{
			overlayRenderer.reloadTextures();
		}
	}

	/**
	 * Hooks the end of hotbar drawing so the status and radar overlays are drawn after the vanilla
	 * HUD.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onOverlayPost(RenderGameOverlayEvent.Post event)
	{
		if (event.type == RenderGameOverlayEvent.ElementType.HOTBAR)
		{
			if (MCBreakdownClient.active && !minimalHud)
			{
				//Draw the engine overlay while holding a large electric engine
				if (Minecraft.func_71410_x().field_71439_g.func_70694_bm() != null && Minecraft.func_71410_x().field_71439_g.func_70694_bm().func_77973_b() == Item.func_111206_d("flansmod:largeElectricEngine"))
				{
					 // Constructing GuiRadar and GuiStatus is the whole job here; the instances
					 // are not kept, so one of each is built on every frame that draws the hotbar.
					 new GuiRadar(Minecraft.func_71410_x());
				}
				new GuiStatus(Minecraft.func_71410_x());
				// func_178629_b(false) is called on the render manager on every such frame.
				Minecraft.func_71410_x().func_175598_ae().func_178629_b(false);
			}
		}
	}

	@SubscribeEvent
	public final void onPlayerInteract(PlayerInteractEvent event)
	{
		EntityPlayer entityplayer = event.entityPlayer;

		// Interaction is only restricted while the client is active and the player is either
		// build-restricted or in the lobby; in all other cases the event passes untouched.
		if(!(MCBreakdownClient.active && (GuiStatus.isBuildRestricted() || GuiStatus.isInLobby())))
		{
			return;
		}

		// Players whose field_75098_d capability flag is set are exempt from every restriction
		// below.
		if(!entityplayer.field_71075_bZ.field_75098_d)
		{
			if(event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)
			{
				if(event.entityPlayer.func_70694_bm() != null)
				{
					Item itemInHand = event.entityPlayer.func_70694_bm().func_77973_b();

					// Only held items that can place something are checked: anything with a block
					// form, buckets, beds, doors, boats, skulls and Items.field_151066_bu.
					if(Block.func_149634_a(itemInHand) != null || itemInHand instanceof ItemBucket || itemInHand instanceof ItemBed || itemInHand instanceof ItemDoor || itemInHand instanceof ItemBoat || itemInHand instanceof ItemSkull || itemInHand == Items.field_151066_bu)
					{
						MovingObjectPosition ray;
						// The client's current mouse-over result is used instead of the event's
						// position; with no hit, no hit vector, an entity hit or no block
						// position, the click is allowed.
						if((ray = Minecraft.func_71410_x().field_71476_x) == null || ray.field_72307_f == null)
						{
							return;
						}
						if(ray.field_72308_g != null)
						{
							return;
						}
						if(!(ray.func_178782_a() != null))
						{
							return;
						}
						Block block = entityplayer.field_70170_p.func_180495_p(ray.func_178782_a()).func_177230_c();
						// Sneaking always cancels placement, since sneaking bypasses block
						// interaction; otherwise the click is allowed only on air and the listed
						// usable blocks (doors, containers, workbenches, buttons and so on).
						if(entityplayer.func_70093_af() || !(block instanceof BlockAnvil || block instanceof BlockDoor || block instanceof BlockGunBox || block instanceof BlockTrapDoor || block instanceof BlockFlansWorkbench || block instanceof BlockAir || block instanceof BlockButton || block instanceof BlockLever || block instanceof BlockContainer || block instanceof BlockWorkbench))
						{
							event.setCanceled(true);
						}
					}
				}
			}
			// Buckets are also blocked when aimed at air.
			if(event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR)
			{
				if(event.entityPlayer.func_70694_bm() != null)
				{
				    if(event.entityPlayer.func_70694_bm().func_77973_b() instanceof ItemBucket)
                    {
                        event.setCanceled(true);
                    }
				}
			}
		}
	}

	@SubscribeEvent
	public final void onClientTick(TickEvent.ClientTickEvent event)
	{
		// All work happens in the START phase, so each tick is handled once and not twice.
		if(event.phase == TickEvent.Phase.START)
		{
			overlayRenderer.tick();

            // Radar positions are sent on odd player ticks only, e.g. ticks 1, 3, 5, which halves
            // the rate, and only while the vehicle controller screen is open.
            if(Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.field_70173_aa % 2 == 1 && Minecraft.func_71410_x().field_71462_r instanceof GuiDriveableController)
            {
                PacketVehicleRadar.updatePositions(((GuiDriveableController) Minecraft.func_71410_x().field_71462_r).positions, ((GuiDriveableController) Minecraft.func_71410_x().field_71462_r).shouldUpdateRadarPositions());
            }

			if(MCBreakdownClient.active)
			{
                // Overdue means no packet within Settings.connectDelay ms: with a delay of 1000
                // and the last packet at 5000, a tick at 6200 is overdue.
                boolean packetOverdue = lastPacketTime < System.currentTimeMillis() - Settings.connectDelay;

                // While overdue, the lag value is stamped with the current time each tick; once
                // packets come back it is cleared only after 800 ms have passed since the last
                // stamp, e.g. stamped at 6200 and cleared on the first tick after 7000.
                if(packetOverdue || GuiStatus.lag > 0)
                {
                    if(packetOverdue)
                    {
                        GuiStatus.setLag(System.currentTimeMillis());
                    }
                    else if(GuiStatus.lag < System.currentTimeMillis() - 800)
                    {
                        GuiStatus.setLag(0);
                    }
                }

                // Reopens the lobby whenever no screen, or only the vehicle controller, is open,
                // so closing the lobby while in it brings it straight back on the next tick.
                if (GuiStatus.isInLobby() && Settings.shouldShowLobby() && (Minecraft.func_71410_x().field_71462_r == null || Minecraft.func_71410_x().field_71462_r instanceof GuiDriveableController))
                {
                    Minecraft.func_71410_x().func_147108_a(new GuiLobby());
                }

                // While chat is open near the first stored base position, typed faction claim
                // commands turn on chunk-border rendering.
                if(Minecraft.func_71410_x().field_71462_r instanceof GuiChat)
                {
                    if (!GuiStatus.base.isEmpty())
                    {
                        BlockPos nearestClaim = GuiStatus.base.get(0);
                        double dx = nearestClaim.func_177958_n() - Minecraft.func_71410_x().field_71439_g.field_70176_ah;
                        double dz = nearestClaim.func_177952_p() - Minecraft.func_71410_x().field_71439_g.field_70164_aj;
                        // Squared horizontal distance below 160 means within about 12.6 units,
                        // e.g. dx 8 and dz 9 give 145 and pass; the X and Z are compared with the
                        // player's field_70176_ah and field_70164_aj values.
                        if (dx * dx + dz * dz < 160)
                        {
                            try
                            {
                                Field f = ReflectionHelper.findField(GuiChat.class, "inputField", "field_146415_a");
                                f.setAccessible(true);
                                GuiTextField field = (GuiTextField) f.get(Minecraft.func_71410_x().field_71462_r);
                                f = ReflectionHelper.findField(GuiTextField.class, "text", "field_146216_j");
                                f.setAccessible(true);
                                String contents = (String) f.get(field);
                                // matches() needs the whole text to fit, so "/f claim", "/fac
                                // unclaim" and "/faction claim" pass, while "/f claim now" does
                                // not.
                                if (contents.toLowerCase().matches("^/f(ac)?(tion)? (un)?(claim)+"))
                                {
                                    ClientUtils.renderChunkBordersTimer = System.currentTimeMillis() + 10000;
                                    // Borders stay on for 10 seconds; unclaim commands pick mode 5
                                    // and claim commands mode 2. Reflection failures are ignored,
                                    // so chat keeps working if the fields cannot be read.
                                    ClientUtils.renderChunkBordersMode = contents.toLowerCase().matches("^/f(ac)?(tion)? (unclaim)+") ? 5 : 2;
                                }
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }
                }

                if (GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF)
                {
                    ((GuiGamemodeScreenBF) GuiStatus.gamemodeScreen).tick();
                }

                // The player list overlay is rebuilt every 40 player ticks, about twice per second
                // at 20 ticks per second.
                if (Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.field_70173_aa % 40 == 0)
                {
                    PlayerListOverlay.refresh();
                }
			}

            // A pending mount request is retried every tick until it succeeds or its tick budget
            // runs out.
            if (PacketMountCustom.staticPacket != null)
            {
                // Post-decrement: a budget of 3 gives attempts at 3, 2 and 1; on the fourth tick 0
                // fails the test and the request is dropped.
                if (PacketMountCustom.staticPacket.timeoutTicks-- > 0)
                {
                    mountTarget();
                }
                else
                {
                    PacketMountCustom.staticPacket = null;
                }
            }

			// While a tutorial runs, its screen is reopened whenever no other screen is shown, and
			// the tutorial advances one step each tick.
			if(Tutorial.tutorial != null)
			{
				if(Minecraft.func_71410_x().field_71462_r == null)
				{
					Minecraft.func_71410_x().func_147108_a(new GuiTutorial());
				}
				Tutorial.tutorial.tick();
			}
            if (Minecraft.func_71410_x().field_71439_g != null)
            {
                EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
                // Action 40 is sent every tick while the player's field_75100_b flag is set and
                // field_75098_d is not.
                if (!player.field_71075_bZ.field_75098_d && player.field_71075_bZ.field_75100_b)
                {
                    overlayRenderer.sendAction((byte) 40, null);
                }
                // Fast-move counting applies only when field_75101_c is unset, the player rides
                // nothing and is alive; in any other state the counter keeps its last value.
                if (!player.field_71075_bZ.field_75101_c && player.field_70154_o == null && player.func_70089_S())
                {
                    // Squared speed across all three axes; e.g. motion (1, 0, 0.8) gives 1 + 0 +
                    // 0.64 = 1.64, above 1.5, so the counter rises, while falling faster than 0.5
                    // per tick resets it.
                    double sqMom = player.field_70159_w * player.field_70159_w + player.field_70181_x * player.field_70181_x + player.field_70179_y * player.field_70179_y;
                    if (player.field_70181_x > -0.5 && sqMom > 1.5)
                    {
                        overlayRenderer.fastMoveTicks++;
                    }
                    else
                    {
                        overlayRenderer.fastMoveTicks = 0;
                    }
                }
            }

			//Mark the entity display lists dirty whenever this game setting changes
			if(lastRenderDistance != Minecraft.func_71410_x().field_71474_y.field_74334_X)
			{
				try
				{
					RenderGlobal renderGlobal = Minecraft.func_71410_x().field_71438_f;
					Field f = ReflectionHelper.findField(renderGlobal.getClass(), "displayListEntitiesDirty", "field_147595_R");
					f.setAccessible(true);
					f.set(renderGlobal, true);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// Recording the new value afterwards means the flag is set once per change; if
				// reflection failed, the value is still recorded and the change is not retried.
				lastRenderDistance = Minecraft.func_71410_x().field_71474_y.field_74334_X;
			}
		}
	}

    /**
     * Mounts the local player onto the entity whose id the pending request holds; if that entity
     * is not loaded yet the request stays for the next tick.
     */
    private void mountTarget()
    {
        PacketMountCustom request = PacketMountCustom.staticPacket;
        Entity ridden = Minecraft.func_71410_x().field_71441_e.func_73045_a(request.riddenBy);
        if (ridden != null)
        {
            Entity rider = Minecraft.func_71410_x().field_71439_g;
            // A player who already rides something drops the request without remounting.
            if (rider.field_70154_o != null)
            {
                PacketMountCustom.staticPacket = null;
                return;
            }
            // The request is cleared only after the mount call, so a throw in func_70078_a would
            // leave it to be retried.
            rider.func_70078_a(ridden);
            PacketMountCustom.staticPacket = null;
        }
    }

	/**
	 * Opens the shop screen that matches the container's type code, using the local player's
	 * inventory; must be called while a local player exists.
	 */
	@SideOnly(Side.CLIENT)
	public static void openCustomGui(ShopContainer data)
	{
		GuiScreen theGui = null;
		// Codes 1 to 8 open gun box shops for the named box types, 10 the vehicle shop, 11 selling
		// and 12 the ammo finder; codes such as 9 or 13 match no case and open nothing.
		switch(data.type)
		{
			case -1:
				theGui = new ShopScreen2(Minecraft.func_71410_x().field_71439_g.field_71071_by, data);
				break;
			case 0:
				theGui = new ShopScreen(Minecraft.func_71410_x().field_71439_g.field_71071_by, data);
				break;
			case 1:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("modern"), data);
				break;
			case 2:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("modernAdvanced"), data);
				break;
			case 3:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("american"), data);
				break;
			case 4:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("british"), data);
				break;
			case 5:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("german"), data);
				break;
			case 6:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("japanese"), data);
				break;
			case 7:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("russian"), data);
				break;
			case 8:
				theGui = new GuiShopGunBox(Minecraft.func_71410_x().field_71439_g.field_71071_by, GunBoxType.getBox("zombieBox"), data);
				break;
			case 10:
				theGui = new VehicleShopGui(Minecraft.func_71410_x().field_71439_g, data);
				break;
			case 11:
				theGui = new GuiSell(Minecraft.func_71410_x().field_71439_g.field_71071_by, data);
				break;
			case 12:
				theGui = new GuiShopAmmoFinder(Minecraft.func_71410_x().field_71439_g.field_71071_by, data);
				break;
		}
		// Unknown type codes leave theGui null, so the current screen stays open.
		if(theGui != null)
		{
			FMLClientHandler.instance().getClient().func_147108_a(theGui);
		}
	}

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onMouseInput(MouseEvent event)
	{
	}

    /**
     * Loads the scan pincushion post-processing shader unless a shader group is already active
     */
    public static void loadScanShader()
	{
		EntityRenderer renderer = Minecraft.func_71410_x().field_71460_t;
		try
		{
            final String theShaderField = "theShaderGroup";
            // Only the readable field name is tried, and only on the renderer's own class; any
            // lookup failure is printed and no shader is loaded.
            Field f = renderer.getClass().getDeclaredField(theShaderField);
            f.setAccessible(true);
			ShaderGroup shaderGroup = (ShaderGroup) f.get(renderer);

			// If shader is loaded, return
			if(shaderGroup != null)
			{
				return;
			}

			// Delete old ShaderGroup
			if(shaderGroup != null)
			{
				Method m = ShaderGroup.class.getMethod("deleteShaderGroup");
				m.invoke(shaderGroup);
			}

			// Load new ShaderGroup
			ResourceLocation shaderLocation = new ResourceLocation("mcb", "shaders/post/scan_pincushion.json");
			// loadShader is private, so it is made accessible and invoked reflectively with the
			// shader's resource location.
			Method m = renderer.getClass().getDeclaredMethod("loadShader", ResourceLocation.class);
			m.setAccessible(true);
			m.invoke(Minecraft.func_71410_x().field_71460_t, shaderLocation);
			System.out.println("Loaded shader");
		}
		catch(NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch(IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch(InvocationTargetException e)
		{
			e.printStackTrace();
		}
        catch(Exception e)
        {
            e.printStackTrace();
        }

	}

    /**
     * Runs after the world is drawn, so ClientUtils renders on top of world geometry with the
     * frame's partial tick.
     */
    @SubscribeEvent
    public final void onRenderWorldLast(RenderWorldLastEvent event)
    {
        ClientUtils.render(event.partialTicks);
    }


	/**
	 * Decides, for each other player, whether the name tag is hidden, drawn in a custom colour or
	 * left to vanilla drawing, by editing the static tag ranges or cancelling the event.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onLivingSpecialsPre(RenderLivingEvent.Specials.Pre event)
	{
		// The ranges are static and previous calls may have shrunk or widened them, so they are
		// reset to 64 and 32 for each entity before any decision.
		RendererLivingEntity.NAME_TAG_RANGE = 64.0F;
		RendererLivingEntity.NAME_TAG_RANGE_SNEAK = 32.0F;
		if(!(event.entity instanceof EntityPlayer))
		{
			return;
		}
		if(Minecraft.func_71410_x().field_71439_g == event.entity)
		{
			return;
		}

		// With a gamemode screen that has showTags off, the name is both hidden and marked
		// handled, which skips the line-of-sight check below.
		boolean nameHandled = GuiStatus.gamemodeScreen != null && !GuiStatus.gamemodeScreen.showTags;
        boolean hideName = GuiStatus.gamemodeScreen != null && !GuiStatus.gamemodeScreen.showTags;
        int specialNameColour = 0;
      	if(GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF)
      	{
            // BF rules apply only to players without the field_75098_d flag; for them the name
            // shows only if listed in playersShowTag.
            if(!Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75098_d)
            {
                nameHandled = true;
                hideName = !((GuiGamemodeScreenBF) GuiStatus.gamemodeScreen).playersShowTag.contains(event.entity.func_145748_c_().func_150260_c());
                for(String member : ((GuiGamemodeScreenBF) GuiStatus.gamemodeScreen).squad)
                {
                    // The first two characters of each squad entry are skipped before comparing it
                    // with the player's display name.
                    if(member.substring(2).equals(event.entity.func_145748_c_().func_150260_c()))
                    {
                        specialNameColour = 0x62FF00;
                        break;
                    }
                }

                // Squad members get 0x62FF00; other players whose tag is shown get 0xA4FF.
                if(!hideName && specialNameColour == 0)
                {
                    specialNameColour = 0xA4FF;
                }

                if(!hideName && Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntitySeat && event.entity.field_70154_o instanceof EntitySeat)
                {
                    EntitySeat seat = (EntitySeat) Minecraft.func_71410_x().field_71439_g.field_70154_o;
                    EntitySeat enemySeat = (EntitySeat) event.entity.field_70154_o;
                    if (seat.driveable == enemySeat.driveable)
                    {
                        // When both players sit in seats of the same driveable, 0x9000000 is added
                        // on top of the colour chosen above, e.g. 0xA4FF becomes 0x900A4FF.
                        specialNameColour += 0x9000000;
                    }
                }
            }

      	}
      	Integer nametagColour;
      	// Server-sent tag colours are keyed by the hash code of the player's name and only apply
      	// when the entity's field_71093_bK is 0; a stored 0 counts as no entry.
      	if(event.entity.field_71093_bK == 0 && PacketNametag.nametags != null && (nametagColour = PacketNametag.nametags.get(event.entity.func_70005_c_().hashCode())) != null && nametagColour != 0)
      	{
            if(nametagColour == -1)
            {
                hideName = true;
            }
            else
            {
                // A colour of -1 hides the tag; any other even value also doubles the ranges to
                // 128 and 32 doubled to 64 before that colour is used.
                if(nametagColour % 2 == 0)
                {
                    RendererLivingEntity.NAME_TAG_RANGE = 128.0F;
                    RendererLivingEntity.NAME_TAG_RANGE_SNEAK = 64.0F;
                }
                specialNameColour = nametagColour;
            }
            nameHandled = true;
      	}
      	// Unhandled names get a visibility test unless GuiStatus reports the player as always
      	// visible.
      	if(!nameHandled && !GuiStatus.isAlwaysVisible(event.entity))
      	{
      		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
      		Vec3 pos = player.func_174824_e(1.0f), otherPlayerPos = event.entity.func_174824_e(1.0f);
      		Vec3 diff = otherPlayerPos.func_178788_d(pos);
      		Vec3 ahead = player.func_70040_Z();
      		// Within 50 units and not within 0.2 radians of the view direction, the tag is hidden;
      		// farther players or players aimed at go on to the line-of-sight test.
      		if(!(diff.func_72433_c() > 50) && !(Vector3f.angle(new Vector3f(diff), new Vector3f(ahead)) < 0.2F))
      		{
      			hideName = true;
      		}
      		else
      		{
                // Are they hidden behind objects?
                MovingObjectPosition mop = event.entity.field_70170_p.func_147447_a(pos, otherPlayerPos, false, false, false);
                // Visible when the ray between the two eye positions hits nothing, or hits that
                // same player first; any block or other entity in between hides the tag.
                if(mop == null || (mop.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && mop.field_72308_g == event.entity))
                {
      				hideName = false;
                }
                else
                {
                    hideName = true;
      			}
      		}
      	}
      	// New coloured text
      	if(specialNameColour != 0)
      	{
      		// Cancelling stops vanilla drawing and ClientUtils draws the tag in the chosen colour;
      		// the range changes below still run.
      		event.setCanceled(true);
      		ClientUtils.renderPlayerNametag(event.entity, event.x, event.y, event.z, Integer.valueOf(specialNameColour));
      	}
      	// Logic for visibility
      	if(hideName)
      	{
            // A range of 1 and 0 keeps vanilla drawing from showing the tag at any normal
            // distance.
            RendererLivingEntity.NAME_TAG_RANGE = 1.0F;
            RendererLivingEntity.NAME_TAG_RANGE_SNEAK = 0.0F;
	    }
	}

    /**
     * Distance on the X/Z plane only, ignoring height: (0,64,0) and (3,10,4) give 5.0.
     */
    @SideOnly(Side.CLIENT)
    public static double horizontalDistance(BlockPos pos1, BlockPos pos2)
    {
        double dx = pos1.func_177958_n() - pos2.func_177958_n();
        double dz = pos1.func_177952_p() - pos2.func_177952_p();
        return Math.sqrt(dx * dx + dz * dz);
    }

    @SideOnly(Side.CLIENT)
    public static void openSpecialScreen()
    {
        // The tablet screen only opens while a local player exists and its field_71093_bK is 0.
        if (Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.field_71093_bK == 0)
        {
           FMLClientHandler.instance().getClient().func_147108_a(new GuiTablet());
        }
    }

	/**
	 * LOW priority makes this run after normal-priority chat handlers, so it sees any changes they
	 * made and can still cancel the message.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent(priority = EventPriority.LOW)
	public final void onChatReceived(net.minecraftforge.client.event.ClientChatReceivedEvent event)
	{
		if(!MCBreakdownClient.active)
		{
			return;
		}

		//If a chat message starts with the '#' sign it is an action for us
		String message;
		// Messages beginning with '#' act as server commands: each matching branch runs its action
		// and cancels the message so it never shows in chat.
		if((message = event.message.func_150260_c()).startsWith("#codelockadd"))
		{
			GuiCodelock.openCodelock(false, null, null);
			event.setCanceled(true);
		}
		else if(message.startsWith("#tutorial"))
		{
			Tutorial.start();
			event.setCanceled(true);
		}
		else if(message.startsWith("#settings"))
		{
			this.handleSettingsCommand(message);
			event.setCanceled(true);
		}
		else if(message.startsWith("#fixinvisibleentities"))
		{
			//Re-adds loaded entities that are missing from their chunk's entity lists
			for(Entity entity : Minecraft.func_71410_x().field_71441_e.field_72996_f)
			{
				Chunk chunk;
				if((chunk = entity.field_70170_p.func_72964_e(entity.field_70176_ah, entity.field_70164_aj)) != null && chunk.func_177429_s() != null)
				{
					ClassInheritanceMultiMap<Entity> sectionEntities;
					// Entities are looked up by their field_70162_ai index into the chunk's entity
					// sections; the contains check keeps an entity from being added twice.
					if((sectionEntities = chunk.func_177429_s()[entity.field_70162_ai]) != null && !sectionEntities.contains(entity))
					{
						sectionEntities.add(entity);
					}
				}
			}
			event.setCanceled(true);
		}
		else if(event.message.func_150260_c().startsWith("#url http://") || event.message.func_150260_c().startsWith("#url https://"))
		{
			try
			{
				openUrl(event.message.func_150260_c());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			event.setCanceled(true);
		}
		else if(event.message.func_150260_c().startsWith("\u00c2\u00a73 \u00c2\u00a76 \u00c2\u00a73 \u00c2\u00a76 \u00c2\u00a73 \u00c2\u00a76"))
		{
			//Hide messages starting with this colour code marker
			event.setCanceled(true);
		}
		else
		{
			// Every other message, including ones starting with '#' that match no command, is
			// rewritten for colours and links.
			fixChatLinks(event);
		}
	}

	/**
	 * Rewrites the message word by word, rejoined with single spaces, so the result always ends
	 * with a trailing space.
	 */
	@SideOnly(Side.CLIENT)
	private static void fixChatLinks(net.minecraftforge.client.event.ClientChatReceivedEvent event)
	{
		//Carry colour codes over to following words and cut the text in front of URLs so links become clickable
		if(event.message.func_150260_c().length() < 20)
		{
			return;
		}

		// Messages under 20 characters were already returned unchanged above; splitting on single
		// spaces keeps empty strings for runs of spaces, which come back as single spaces.
		String[] split = event.message.func_150260_c().split(" ");
        // The marker is the two-character sequence when the text contains it, else the
        // one-character one; every offset below adds id.length() so both forms work.
        String id = event.message.func_150260_c().contains("\u00c2\u00a7") ? "\u00c2\u00a7" : "\u00a7";
		String target = "";

		String color = null;
		for(String s : split)
		{
			// The last marker in a word decides which colour is carried forward to the following
			// words.
			int m = s.lastIndexOf(id);

			// The code letter follows the whole marker, which is two characters when mis-encoded
			if(m != -1 && m + id.length() < s.length())
			{
				color = s.substring(m + id.length(), m + id.length() + 1);

				// A second marker before the last one keeps both codes, so a word ending in
				// marker+l then marker+c carries l and c together.
				int m2 = s.substring(0, m).lastIndexOf(id);

				if(m2 != -1 && m2 + id.length() < s.length())
				{
					color = s.substring(m2 + id.length(), m2 + id.length() + 1) + id + color;
				}
			}
			else if(color != null)
			{
				// Words without their own code get the carried code prefixed; a word with a marker
				// at its very end also falls here, because no letter follows it.
				s = id + color + s;
			}

			// Text before a link in the same word is dropped, including any carried code prefix,
			// so the word starts at the scheme.
			if(s.contains("http://"))
				s = s.substring(s.indexOf("http://"));
			if(s.contains("https://"))
				s = s.substring(s.indexOf("https://"));

			target += s + " ";
		}

		System.out.println(event.message.func_150260_c());

		// Only messages with a link go through ForgeHooks to become clickable; others become plain
		// text with the carried codes added.
		if(event.message.func_150260_c().contains("https://") || event.message.func_150260_c().contains("http://"))
			event.message = ForgeHooks.newChatWithLinks(target, false);
		else
			event.message = new ChatComponentText(target);
	}

	/**
	 * Builds throwaway events with null arguments just to reach their listener lists, then prints
	 * every ASM-registered handler on bus 0 for those render event types.
	 */
	private void printEventListeners()
	{
		List<Event> events = new ArrayList<>();
		events.add(new RenderWorldLastEvent(null, 0));
		events.add(new RenderLivingEvent.Pre(null, null, 0, 0, 0));
		events.add(new RenderLivingEvent.Post(null, null, 0, 0, 0));
		events.add(new RenderLivingEvent.Specials.Pre(null, null, 0, 0, 0));
		events.add(new RenderLivingEvent.Specials.Post(null, null, 0, 0, 0));
		RenderGameOverlayEvent renderGameOverlayEvent = new RenderGameOverlayEvent(0, null);
		events.add(renderGameOverlayEvent);
		events.add(new RenderGameOverlayEvent.Pre(renderGameOverlayEvent, RenderGameOverlayEvent.ElementType.ALL));
		events.add(new RenderGameOverlayEvent.Post(renderGameOverlayEvent, RenderGameOverlayEvent.ElementType.ALL));
		for(Event e : events)
		{
			IEventListener[] listeners = e.getListenerList().getListeners(0);
			for(int i = 0; i < listeners.length; i++)
			{
				IEventListener listenerEntry = listeners[i];
				if(listenerEntry instanceof ASMEventHandler)
				{
					ASMEventHandler handler = (ASMEventHandler) listenerEntry;
					System.out.println("EVENT " + e.getClass().toString() + ": " + handler.toString());
				}
			}
		}
	}

	/**
	 * Applies a "#settings <code> [value]" message, e.g. "#settings 2 1500" sets connectDelay to
	 * 1500.
	 */
	@SideOnly(Side.CLIENT)
	private void handleSettingsCommand(String str)
	{
		try
		{
			String[] split = str.split(" ");
			// Missing parts or non-numbers throw and are caught below, so malformed commands
			// change nothing; unknown codes fall through silently.
			switch(Integer.parseInt(split[1]))
			{
				case 1:
					Settings.reset();
					break;
				case 2:
					Settings.connectDelay = Integer.parseInt(split[2]);
					break;
				case 3:
					Settings.altMode = Integer.parseInt(split[2]) == 1;
					break;
                case 4:
                    Toggle.toggle();
                    break;
                case 5:
                    // parseBoolean never throws: anything other than "true", ignoring case, gives
                    // false.
                    Settings.lobbyEnabled = Boolean.parseBoolean(split[2]);
                    break;
			}
		}
		catch(Exception x)
		{
		}
	}

	/**
	 * The address from the last #url message, kept in a package-visible static so it outlives this
	 * call.
	 */
	static String pendingUrl;

    @SideOnly(Side.CLIENT)
    private void openUrl(String str)
    {
	    pendingUrl = str.split(" ")[1];
        Minecraft.func_71410_x().func_147108_a(new GuiConfirmOpenLink(owner, pendingUrl, 31102009, false));
    }

	/**
	 * Ends the session state so the active-only handlers stop running and the player list overlay
	 * is rebuilt.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onClientDisconnected(FMLNetworkEvent.ClientDisconnectionFromServerEvent event)
	{
		MCBreakdownClient.active = false;
        sessionStartTime = 0;
        PlayerListOverlay.refresh();
		System.out.println("Disabled MCBreakdownClient");
	}

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onGuiOpen(GuiOpenEvent event)
	{
		// A null screen means the current screen is closing.
		if(event.gui == null)
		{
			// Both shoot timers are raised to no less than 5.0: 2.0 becomes 5.0 while 8.0 stays.
			FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeLeft = Math.max(FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeLeft, 5.0F);
			FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeRight = Math.max(FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeRight, 5.0F);

			// Closing a screen while in the lobby opens the lobby again.
			if(GuiStatus.isInLobby() && Settings.shouldShowLobby())
			{
				event.gui = new GuiLobby();
			}
		}

		// Opening the main menu ends the session and clears all per-session state, with or without
		// the custom menu replacing it.
		if(event.gui instanceof GuiMainMenu)
		{
			if(Settings.customMainMenu)
			{
				GuiMainMenuCustom.refreshPlayercount();
				event.gui = new GuiMainMenuCustom();
			}
			MCBreakdownClient.active = false;
            sessionStartTime = 0;
            PlayerListOverlay.refresh();
			GuiStatus.setLag(0);
			GuiStatus.gamemodeScreen = null;
			GuiSpawnBF.packet = null;
			Tutorial.tutorial = null;
		}

		//Replace the death screen while the client is active
		if(event.gui instanceof GuiGameOver && MCBreakdownClient.active)
		{
			// GuiSpawnBF is used only with a stored spawn packet, a gamemode screen and the
			// player's field_71093_bK equal to 3; otherwise the gamemode screen is cleared and the
			// plain spawn screen opens.
			if(GuiSpawnBF.packet != null && Minecraft.func_71410_x().field_71439_g.field_71093_bK == 3 && GuiStatus.gamemodeScreen != null)
			{
				event.gui = new GuiSpawnBF();
			}
			else
			{
				GuiStatus.gamemodeScreen = null;
				event.gui = new GuiSpawn();
			}
		}

		// In BF mode, players without the field_75098_d flag cannot open their inventory,
		// containers or the vehicle menu; the open is cancelled outright.
		if ((event.gui instanceof GuiInventory || event.gui instanceof GuiContainer || event.gui instanceof GuiDriveableMenu) && MCBreakdownClient.active && GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF && !Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75098_d)
		{
			event.setCanceled(true);
		}

		if(event.gui instanceof GuiDisconnected)
		{
			try
			{
				// The stock disconnect screen is wrapped; if that fails, the stock screen is
				// shown.
				event.gui = new GuiDisconnectedCustom((GuiDisconnected) event.gui);
			}
			catch(Exception xe)
			{
				xe.printStackTrace();
			}
		}

		if(event.gui instanceof GuiScreenResourcePacks)
		{
			// The resource pack screen is replaced by a warning screen that is given the screen
			// open at that moment.
			event.gui = new ResourcePackWarningGui(Minecraft.func_71410_x().field_71462_r);
		}

		if(event.gui instanceof GuiChest && enderChestLimit > 0)
		{
			GuiChest chest = (GuiChest) event.gui;

			Field checkField = ReflectionHelper.findField(GuiChest.class, "lowerChestInventory", "field_147015_w");
			if(checkField != null)
				try
				{
					checkField.setAccessible(true);
					IInventory lowerInventory = (IInventory) checkField.get(chest);

					if(lowerInventory instanceof InventoryBasic)
					{
						InventoryBasic lowerInventoryBasic = (InventoryBasic) lowerInventory;

						IChatComponent enderChestName = new ChatComponentTranslation("container.enderchest", new Object[]{});
						// The chest is treated as an ender chest when its inventory name equals
						// the translated ender chest title.
						if(lowerInventoryBasic.func_70005_c_().equals(enderChestName.func_150260_c()))
						{
							checkField = ReflectionHelper.findField(GuiChest.class, "upperChestInventory", "field_147016_v");
							IInventory inventoryPlayer = (IInventory) checkField.get(chest);

							event.gui = new GuiEnderChest(inventoryPlayer, lowerInventory);
						}
					}
				}
				catch(IllegalAccessException e)
				{
					e.printStackTrace();
				}
		}
	}

	/**
	 * Runs func_71053_j each time the local player entity joins a world, unless its field_70128_L
	 * flag is set.
	 */
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onEntityJoinWorld(EntityJoinWorldEvent event)
	{
		if(event.entity == Minecraft.func_71410_x().field_71439_g)
		{
			if(!Minecraft.func_71410_x().field_71439_g.field_70128_L)
			{
				Minecraft.func_71410_x().field_71439_g.func_71053_j();
			}
		}
	}

    /**
     * Dimension changes and world loads both clear the gamemode screen, so no mode overlay carries
     * over into a new world.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public final void onDimensionChanged(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        GuiStatus.gamemodeScreen = null;
    }

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public final void onLivingDeath(LivingDeathEvent event)
	{
		// The local player is matched by display name; a death sets a combat time 10 seconds
		// ahead.
		if(event.entityLiving instanceof EntityPlayer && ((EntityPlayer) event.entityLiving).getDisplayNameString().equals(Minecraft.func_71410_x().field_71439_g.getDisplayNameString()))
		{
            GuiStatus.combatTime = System.currentTimeMillis() + 10000;
		}
	}

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public final void onWorldLoad(WorldEvent.Load event)
    {
        GuiStatus.gamemodeScreen = null;
    }

	//Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast is erased, so the original throwable propagates as-is; callers write
		// "throw sneakyThrow(e)" only to satisfy flow analysis, since this never returns.
		throw (T) thrown;
	}
}

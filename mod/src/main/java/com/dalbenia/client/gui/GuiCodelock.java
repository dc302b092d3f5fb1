/*
 * Provides a four-digit keypad screen that locks or unlocks a targeted block, entity or ridden
 * seat by sending a "/togglelock" command string. buttonPress picks the target: a ridden
 * EntitySeat, an entity under the crosshair, or a block listed in lockableBlocks. openCodelock
 * then either opens this screen or replays a remembered PIN. Digits come from on-screen clicks or
 * number keys and all pass through click, which on enter builds the PIN string and calls sendPin.
 * sendPin resolves the target again, sends the command and records the PIN in static maps keyed by
 * entity UUID or block position, which sendPrevPin later reads.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.driveables.EntityDriveable;
import com.flansmod.common.driveables.EntitySeat;
import com.flansmod.common.driveables.EntityWheel;
import com.dalbenia.client.ClientEventHandler;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.blocks.BlockRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiCodelock extends GuiScreen {

	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/codelock.png");
	private InventoryPlayer inventory;
	private Minecraft mc;
	private static RenderItem itemRenderer;
	private int guiOriginX;
	private int guiOriginY;
	/**
	 * Digits entered so far, in order; click keeps at most four entries and ignores enter while
	 * fewer than four are stored.
	 */
	public ArrayList<Integer> pin = new ArrayList<>();
	/**
	 * Maps LWJGL key codes to keypad values: the top-row 1–9 and 0 keys (codes 2–11), the numeric
	 * keypad digits (codes 71–82), and both Enter keys (28 and 156) to -1, which click treats as
	 * enter.
	 */
	HashMap<Integer, Integer> numberKeys = new HashMap<>();
	
	/**
	 * Remembered PINs, shared by every instance for as long as the class is loaded; block keys are
	 * normalized by translateLockPos so both halves of a door share one entry.
	 */
	private static HashMap<BlockPos,String> prevPinB = new HashMap<>();
	/**
	 * Remembered PINs keyed by entity UUID, stored after wheels and seats are mapped to their
	 * vehicle.
	 */
	private static HashMap<UUID,String> prevPinE = new HashMap<>();

	/**
	 * A block counts as a target in buttonPress and sendPin only if its type appears in this
	 * array; membership is checked on each call.
	 */
	public static Block[] lockableBlocks = { Blocks.field_150486_ae, Blocks.field_150454_av,
			BlockRegistry.blockSteelDoor, BlockRegistry.blockSafe, Blocks.field_150415_aT, Blocks.field_180400_cw,
			Blocks.field_180412_aq, Blocks.field_180411_ar, Blocks.field_180413_ao, Blocks.field_180414_ap,
			Blocks.field_180409_at, Blocks.field_180410_as, Blocks.field_150447_bR, Blocks.field_150430_aB,
			Blocks.field_150442_at};

	public GuiCodelock() {
		mc = FMLClientHandler.instance().getClient();

		numberKeys.put(2, 1);
		numberKeys.put(3, 2);
		numberKeys.put(4, 3);
		numberKeys.put(5, 4);
		numberKeys.put(6, 5);
		numberKeys.put(7, 6);
		numberKeys.put(8, 7);
		numberKeys.put(9, 8);
		numberKeys.put(10, 9);
		numberKeys.put(11, 0);
		numberKeys.put(82, 0);
		numberKeys.put(79, 1);
		numberKeys.put(80, 2);
		numberKeys.put(81, 3);
		numberKeys.put(75, 4);
		numberKeys.put(76, 5);
		numberKeys.put(77, 6);
		numberKeys.put(71, 7);
		numberKeys.put(72, 8);
		numberKeys.put(73, 9);
		numberKeys.put(156, -1);
		numberKeys.put(28, -1);
	}

	/**
	 * usePrevious chooses between replaying a stored PIN and opening the keypad. Nothing happens
	 * unless field_71439_g is set, its dimension id is 0 and a target is found.
	 */
	public static void buttonPress(boolean usePrevious) {
		Minecraft mc = Minecraft.func_71410_x();

		
		if (mc.field_71439_g != null) {
			if (mc.field_71439_g.field_71093_bK == 0) {// dimension id
				boolean hit = false;
				Entity entityHit = null;
				BlockPos posHit = null;

				MovingObjectPosition pos = mc.field_71476_x;
				// Riding takes priority: while anything is ridden, only an EntitySeat counts and
				// the crosshair is not consulted at all.
				if (Minecraft.func_71410_x().field_71439_g.field_70154_o != null) {
					if (Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntitySeat) {
						hit = true;
						entityHit = Minecraft.func_71410_x().field_71439_g.field_70154_o;
					}
				} else if (pos.field_72308_g != null) {
					hit = true;
					entityHit = pos.field_72308_g;
				} else if ((pos.func_178782_a() != null)) {
					if (Arrays.asList(lockableBlocks)
							.contains(mc.field_71441_e.func_180495_p(pos.func_178782_a()).func_177230_c())) {
						hit = true;
						posHit = pos.func_178782_a();
					}

				}
				if (hit)
					openCodelock(usePrevious, entityHit, posHit);
			}
		}
	}
	public static void openCodelock(boolean usePrevious, Entity entity, BlockPos pos) {
		if (usePrevious) {
			sendPrevPin(entity, pos);
		} else {
			FMLClientHandler.instance().getClient().func_147108_a(new GuiCodelock());
		}
	}
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}

	@Override
	protected void func_73864_a(int x, int y, int button) throws IOException {
		super.func_73864_a(x, y, button);
		ClientEventHandler.loadScanShader();
		// Only button values 0 and 1 reach the keypad hit test.
		if (button != 0 && button != 1)
			return;
		// Coordinates are made relative to the origin computed in the last draw, so the hit test
		// follows the centred layout. Columns are 46 pixels wide at offsets 5, 59 and 113, and
		// rows are 28 high starting at 58, every 36. For example, ix=70, iy=100 falls in column
		// two, row two and enters 5.
		int ix = x - guiOriginX;
		int iy = y - guiOriginY;

		if (ix > 5 && ix < 51) {
			if (iy > 58 && iy < 86) {
				click(7);
			} else if (iy > 94 && iy < 122) {
				click(4);
			} else if (iy > 130 && iy < 158) {
				click(1);
			} else if (iy > 166 && iy < 194) {
				// The bottom-left cell sends -1, the same code as the Enter keys.
				click(-1);
			}
		} else if (ix > 59 && ix < 105) {
			if (iy > 58 && iy < 86) {
				click(8);
			} else if (iy > 94 && iy < 122) {
				click(5);
			} else if (iy > 130 && iy < 158) {
				click(2);
			} else if (iy > 166 && iy < 194) {
				click(0);
			}
		} else if (ix > 113 && ix < 159) {
			if (iy > 58 && iy < 86) {
				click(9);
			} else if (iy > 94 && iy < 122) {
				click(6);
			} else if (iy > 130 && iy < 158) {
				click(3);
			} else if (iy > 166 && iy < 194) {
				click(-2);
			}
		}
	}

	/**
	 * -1 submits the PIN; other values are appended only while fewer than four are stored, so a
	 * fifth digit is dropped.
	 */
	private void click(int key) {
		if (key == -1) {// enter button
			if (pin.size() < 4)
				return;

			// Digits are concatenated without separators, so [0, 4, 2, 7] becomes "0427" and
			// leading zeros are kept.
			String pinString = "";
			for (int p : pin) {
				pinString += p;
			}

			sendPin(pinString);
			
			mc.field_71439_g.func_71053_j();
			return;
		}
		if (key == -2)
			mc.field_71439_g.func_71053_j(); // reset button = close for now
		if (pin.size() < 4)
			pin.add(key);

	}
	/**
	 * Builds the command arguments from whatever is targeted at send time, not from what
	 * buttonPress saw: one entity id for an entity, or x, y and z for a listed block. With no
	 * valid target the command carries only the PIN.
	 */
	private static void sendPin(String pinString) {
		Minecraft mc = Minecraft.func_71410_x();
		ArrayList<Integer> args = new ArrayList<>();
		MovingObjectPosition pos = mc.field_71476_x;
		Entity ent = null;
		BlockPos ps = null;
		// The target is resolved again at send time. A ridden EntityDriveable counts, and so does
		// the driveable of a ridden seat, where players sit in a vehicle.
		Entity riding = mc.field_71439_g.field_70154_o;
		if (riding instanceof EntitySeat)
			riding = ((EntitySeat) riding).driveable;
		if (riding != null && riding instanceof EntityDriveable) {
			args.add(riding.func_145782_y());
			ent = riding;
		} else if (pos.field_72308_g != null) {
			Entity entityHit = pos.field_72308_g;
			args.add(entityHit.func_145782_y());
			ent = entityHit;
		} else if ((pos.func_178782_a() != null)) {
			if (Arrays.asList(lockableBlocks)
					.contains(mc.field_71441_e.func_180495_p(pos.func_178782_a()).func_177230_c())) {
				BlockPos p = pos.func_178782_a();
				args.add(p.func_177958_n());
				args.add(p.func_177956_o());
				args.add(p.func_177952_p());
				ps = p;
			}
		}
		// Each argument is prefixed by a space; for example, a block at (10, 64, -3) with PIN 1234
		// gives "/togglelock 1234 10 64 -3".
		String argsString = "";
		for (int arg : args) {
			argsString += " " + arg;
		}

		Minecraft.func_71410_x().field_71439_g.func_71165_d("/togglelock " + pinString + argsString);
		// The PIN is stored right after sending, whatever the command's result.
		savePrevPin(ent, ps, pinString);
	}
	/**
	 * Wheels map to their vehicle and seats to their driveable before the UUID is used as a key,
	 * so PINs entered from different parts of one vehicle share an entry. Both an entity and a
	 * block can be stored in one call.
	 */
	private static void savePrevPin(Entity ent, BlockPos ps, String pin) {
		Entity keyEntity = ent;
		if(keyEntity != null) {
			
			if(keyEntity instanceof EntityWheel) {
				keyEntity = ((EntityWheel)keyEntity).vehicle;
			}
				
			if(keyEntity instanceof EntitySeat)
				keyEntity = ((EntitySeat)keyEntity).driveable;
			prevPinE.put(keyEntity.func_110124_au(), pin);
		}
		if(ps != null) {
			ps = translateLockPos(ps);
			prevPinB.put(ps, pin);
		}
	}

	//basically handles top doors
	private static BlockPos translateLockPos(BlockPos ps) {
		IBlockState state = Minecraft.func_71410_x().field_71439_g.field_70170_p.func_180495_p(ps);
		if(state.func_177230_c() instanceof BlockDoor) {
			if(state.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.UPPER) {
				// An upper door half is keyed one block down, so both halves resolve to the lower
				// half's position.
				ps = ps.func_177977_b();
			}
		}
		return ps;
	}

	/**
	 * Uses the same normalization as savePrevPin so lookups hit the stored keys; an entity
	 * argument wins over a block position, and null means nothing is stored.
	 */
	private static String getPrevPin(Entity ent, BlockPos ps) {
		Entity keyEntity = ent;
		if(keyEntity != null) {
			if(keyEntity instanceof EntityWheel) {
				keyEntity = ((EntityWheel)keyEntity).vehicle;
			}			
			if(keyEntity instanceof EntitySeat)
				keyEntity = ((EntitySeat)keyEntity).driveable;
			return prevPinE.get(keyEntity.func_110124_au());
		}
		if(ps != null) {
			ps = translateLockPos(ps);
			return prevPinB.get(ps);
		}
			
		return null;
	}
	
	/**
	 * With a stored PIN, this shows a green notice naming the current keyTogglelock binding and
	 * sends the PIN without opening the screen; otherwise it falls back to the keypad.
	 */
	public static void sendPrevPin(Entity entity, BlockPos pos) {
		String prevPin = getPrevPin(entity, pos);
		if (prevPin == null) { // if null, then there is no previous pin
			FMLClientHandler.instance().getClient().func_147108_a(new GuiCodelock());
		} else { // else, use previous pin from last time
			String s = ("Using recently used PIN. Press '" 
					+ Keyboard.getKeyName(MCBreakdownClient.keyTogglelock.func_151463_i()) + "' to enter PIN manually.");
			Minecraft.func_71410_x().func_147114_u().func_147251_a(new S02PacketChat
					(new ChatComponentText(EnumChatFormatting.GREEN + s), (byte)2));
			sendPin(prevPin);
		}
	}
	
	@Override
	public void func_73863_a(int x, int y, float partialTicks) {
		// Layout is recomputed every frame from the scaled resolution, and the mouse hit test
		// depends on the origin values set here.
		ScaledResolution resolution = new ScaledResolution(mc);
		int w = resolution.func_78326_a();
		int h = resolution.func_78328_b();

		this.func_146276_q_();
		
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1f, 1f, 1f, 1f);

		// Position of a gui
		guiOriginX = (w / 2) - (176 / 2);
		guiOriginY = (w / 2) - (256 / 2);
		guiOriginX = (w / 2) - (176 / 2);
		// The final origin centres the 176-wide panel horizontally and places its top 91 pixels
		// above the vertical centre.
		guiOriginY = h / 2 - 91;

		mc.field_71446_o.func_110577_a(texture);// bind the gui bg
		int textureX = 256; // texture size of png
		int textureY = 256;
		int guiX = 176; // size of gui on player's screen
		int guiY = 256;
		func_146110_a(guiOriginX, guiOriginY, 0.0F, 0.0F, guiX, guiY, textureX, textureY);// draw screen

		GL11.glDisable(GL11.GL_BLEND);
		// Text is drawn at triple scale, so the origin is divided by 3 to keep it at the same
		// screen position, plus a small offset.
		GL11.glScaled(3, 3, 3);
		this.func_73731_b(this.field_146289_q, getDisplayPin(), (guiOriginX/  3) + 3, (guiOriginY / 3) + 5, 16777215);

		// The button list is emptied every frame, so the keypad exists only as texture regions
		// handled by the coordinate hit test.
		this.field_146292_n.clear();
		super.func_73863_a(x, y, partialTicks);
	}

	/**
	 * Shows a prompt before any digit is entered, then four slots; for example, pin [3, 1] gives "
	 * 3 1 _ _".
	 */
	private String getDisplayPin() {
		if(pin.isEmpty())
			return "ENTER PIN";
		String s = "";
		for(int i = 0; i < 4; i++) {
			boolean hasDigit = (pin.size() - 1 >= i);
			s += " " + (hasDigit ? pin.get(i) : "_");
		}
		return s;
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException {
		super.func_146284_a(button);
		switch (button.field_146127_k) {

		default:
			return;
		}
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		super.func_73869_a(typedChar, keyCode);
		// Key codes missing from numberKeys are handled by the superclass alone.
		if (numberKeys.containsKey(keyCode))
			click(numberKeys.get(keyCode));
	}
}

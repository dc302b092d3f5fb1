/*
 * Lets the player choose inventory stacks to sell to a shop, shows the running sale price and
 * sends sell commands to the server. Grid clicks and the three bulk buttons feed picks through
 * addToSale, which looks each stack up in the shop container and keeps the selected list and total
 * in step. Each picked slot is stored as a row and column: rows 0-2 are the main inventory, row 3
 * the hotbar and row 4 the armor slots. Every frame, rendering recomputes the panel origin and
 * rebuilds the buttons, so click hit tests use the origin from the last drawn frame. sellMode
 * decides how confirming sends: one command per slot for manual or hand picks, and one command for
 * smart or all.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.PlayerData;
import com.flansmod.common.PlayerHandler;
import com.dalbenia.network.PacketCommand;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;

import java.io.IOException;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class SellScreen extends GuiScreen {
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/sell.png");

	private InventoryPlayer inventory;
	private Minecraft mc;
	/**
	 * Static, so every new screen replaces the renderer that all instances share.
	 */
	private static RenderItem itemRenderer;
	private ShopContainer session;
	private int guiLeft;
	private int guiTop;
	/**
	 * Null until setup runs, which is why rendering checks it before drawing overlays.
	 */
	private ArrayList<ShopItem> selected;
	/**
	 * 0 means manual picks, and 1 to 3 match the ids of the hand, smart and all buttons.
	 */
	private int sellMode = 1;
	/**
	 * Sum of price times stack size for the picks the shop knows, after the damage discount.
	 */
	private double total = 0;

	public SellScreen(InventoryPlayer inventory, ShopContainer store) {
		this.mc = FMLClientHandler.instance().getClient();
		itemRenderer = mc.func_175599_af();

		this.inventory = inventory;

		this.session = store;

		// Copies the shop's xp and money into GuiStatus's static fields when the screen is built.
		GuiStatus.xp = store.xp;
		GuiStatus.money = store.money;
	}

	@Override
	public final void func_73866_w_() {
		super.func_73866_w_();
		this.selected = new ArrayList();
		this.total = 0.0D;
		int selectedSlot = Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c;
		// The held hotbar slot is preselected; if it is empty, slot 0 is tried instead, and if
		// that is empty too nothing is picked.
		if (this.inventory.func_70301_a(selectedSlot) == null) {
			selectedSlot = 0;
		}
		if (inventory.func_70301_a(selectedSlot) != null) {
			addToSale(new ShopItem(3, selectedSlot, this.inventory.func_70301_a(selectedSlot), 10.0D, 10));
		}
		// addToSale always leaves sellMode at 0, so hand mode is restored here: the SELL HAND
		// button stays disabled and the next manual click clears this preset.
		this.sellMode = 1;
	}

	@Override
	protected final void func_73864_a(int x, int y, int button) throws IOException {
		super.func_73864_a(x, y, button);

		// Only the left and right mouse buttons pick slots.
		if ((button != 0) && (button != 1))
			return;
		int relX = x - this.guiLeft;
		int relY = y - this.guiTop;

		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Each cell is tested with exclusive bounds, so column 0 covers relX 7 to 24 and
				// row 0 covers relY 166 to 183. For example, relX 30 and relY 170 match column 1
				// and row 0, which is inventory index 1 + 9 = 10.
				if ((relX > 6 + col * 18) && (relX < 25 + col * 18) && (relY > 165 + row * 18) && (relY < 184 + row * 18)) {
					// Clicking an empty slot ends the whole handler without changing the
					// selection.
					if (inventory.func_70301_a(col + (row + 1) * 9) == null)
						return;
					addToSale(new ShopItem(row, col, this.inventory.func_70301_a(col + (row + 1) * 9), 10.0D, 10));
				}
			}
		}
		// The hotbar row sits lower, at relY 224 to 241, and maps straight to indices 0 to 8.
		for (int col = 0; col < 9; col++) {
			if ((relX > 6 + col * 18) && (relX < 25 + col * 18) && (relY > 223) && (relY < 242)) {
				if (inventory.func_70301_a(col) == null)
					return;
				addToSale(new ShopItem(3, col, this.inventory.func_70301_a(col), 10.0D, 10));
			}
		}
		// The four armor slots, indices 36 to 39, are placed in columns 5 to 8 of a row above the
		// main grid.
		for (int col = 0; col < 4; col++) {
			if ((relX > 6 + (col + 5) * 18) && (relX < 25 + (col + 5) * 18) && (relY > 147) && (relY < 166)) {
				if (inventory.func_70301_a(col + 36) == null)
					return;
				addToSale(new ShopItem(4, col, this.inventory.func_70301_a(col + 36), 10.0D, 10));
			}
		}
	}

	/**
	 * The first pick after a bulk mode (sellMode above 0) clears the selection and total, so
	 * manual picks never mix with a preset selection. Picking the same slot again removes it,
	 * which relies on ShopItem equality.
	 */
	private void addToSale(ShopItem slot) {
		if ((this.sellMode > 0) && (this.selected != null)) {
			this.total = 0.0D;
			this.selected.clear();
		}
		this.sellMode = 0;
		ShopItem shopSlot;
		// Stacks the shop does not know get price 0, so they still join the selection but never
		// change the total.
		double price = (shopSlot = this.session.findItemOrAnyMeta(slot)) != null ? shopSlot.price : 0.0D;
		// Damaged items sell for proportionally less
		if ((shopSlot != null) && (slot.stack.func_77951_h())) {
			// This item's price drops in proportion to damage, the shop's entry stays: price 10,
			// damage 25 of max 100 gives 10 - 10 * 0.25 = 7.5. It is clamped at 0 when damage
			// exceeds the maximum.
			price -= price * ((double) slot.stack.func_77952_i() / slot.stack.func_77958_k());
			if (price < 0.0D)
				price = 0.0D;
		}
		if (!this.selected.contains(slot)) {
			this.selected.add(slot);
			if (shopSlot != null)
				this.total += price * slot.stack.field_77994_a;
		} else {
			this.selected.remove(slot);
			if (shopSlot != null)
				this.total -= price * slot.stack.field_77994_a;
		}
	}

	private void drawTotal() {
		DecimalFormat format = new DecimalFormat("#0.00");

		// Total is drawn centred with two decimals, so 7.5 shows as "$7.50".
		func_73732_a(this.field_146289_q, "$" + format.format(this.total), this.guiLeft + 135, this.guiTop + 110, 43264);
	}

	@Override
	public final void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		ScaledResolution resolution = new ScaledResolution(this.mc);
		int width = resolution.func_78326_a();
		int height = resolution.func_78328_b();
		func_146276_q_();

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Centres the 176-pixel-wide panel horizontally: with a scaled width of 427 the panel
		// starts at 213 - 88 = 125.
		this.guiLeft = (width / 2 - 88);
		this.guiTop = (height / 2 - 122);
		this.mc.field_71446_o.func_110577_a(texture);
		func_146110_a(this.guiLeft, this.guiTop, 0.0F, 0.0F, 176, 256, 256.0F, 256.0F);

		func_73731_b(this.field_146289_q, "SALE PRICE:", this.guiLeft + 30, this.guiTop + 110, 15658734);
		func_73732_a(this.field_146289_q, this.session.title, this.guiLeft + 105, this.guiTop + 6, 16361260);
		func_73731_b(this.field_146289_q, "YOUR INVENTORY:", this.guiLeft + 4, this.guiTop + 153, 12237498);

		// Buttons are cleared and added again on every frame, so their enabled states always
		// follow the current sellMode and total.
		this.field_146292_n.clear();

		drawTotal();

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.field_71446_o.func_110577_a(texture);
		if (this.selected != null) {
			// Row 3 is the hotbar, row 4 the armor slots
			for (ShopItem slot : selected) {
				this.mc.field_71446_o.func_110577_a(texture);
				// A pick the shop has an entry for is overlaid with the texture cell at u 194, and
				// any other pick with the cell at u 176.
				if (isInSession(slot))
					if (slot.row == 3) {
						func_146110_a(this.guiLeft + 7 + slot.col * 18, this.guiTop + 224, 194.0F, 0.0F, 17, 17,
								256.0F, 256.0F);
					} else if (slot.row == 4) {
						func_146110_a(this.guiLeft + 7 + (5 + slot.col) * 18, this.guiTop + 148, 194.0F, 0.0F, 17, 17,
								256.0F, 256.0F);
					} else
						func_146110_a(this.guiLeft + 7 + slot.col * 18, this.guiTop + 166 + slot.row * 18, 194.0F, 0.0F,
								17, 17, 256.0F, 256.0F);
				else {
					if (slot.row == 3) {
						func_146110_a(this.guiLeft + 7 + slot.col * 18, this.guiTop + 224, 176.0F, 0.0F, 17, 17,
								256.0F, 256.0F);
					} else if (slot.row == 4) {
						func_146110_a(this.guiLeft + 7 + (5 + slot.col) * 18, this.guiTop + 148, 176.0F, 0.0F, 17, 17,
								256.0F, 256.0F);
					} else
						func_146110_a(this.guiLeft + 7 + slot.col * 18, this.guiTop + 166 + slot.row * 18, 176.0F, 0.0F,
								17, 17, 256.0F, 256.0F);
					continue;
				}
			}
		}
		// Each mode button is disabled while its own mode is active, and CONFIRM is enabled only
		// when the total is above zero.
		GuiButton sellHand;
		(sellHand = new GuiButton(1, this.guiLeft + 52, this.guiTop + 24, 72, 20, "SELL HAND"))
				.field_146124_l = (this.sellMode != 1);
		this.field_146292_n.add(sellHand);
		GuiButton sellSmart;
		(sellSmart = new GuiButton(2, this.guiLeft + 52, this.guiTop + 50, 72, 20, "SELL SMART"))
				.field_146124_l = (this.sellMode != 2);
		this.field_146292_n.add(sellSmart);
		GuiButton sellAll;
		(sellAll = new GuiButton(3, this.guiLeft + 52, this.guiTop + 76, 72, 20, "SELL ALL")).field_146124_l = (this.sellMode != 3);
		this.field_146292_n.add(sellAll);
		GuiButton confirm;
		(confirm = new GuiButton(0, this.guiLeft + 49, this.guiTop + 125, 77, 20, "CONFIRM")).field_146124_l = (this.total > 0.0D);
		this.field_146292_n.add(confirm);
		// Item icons are drawn one pixel inside the overlay cells, at offset 8 against 7.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				drawItemStack(this.inventory.func_70301_a(col + (row + 1) * 9), this.guiLeft + 8 + col * 18,
						this.guiTop + 167 + row * 18);
			}
		}
		for (int col = 0; col < 9; col++) {
			drawItemStack(inventory.func_70301_a(col), this.guiLeft + 8 + col * 18, this.guiTop + 225);
		}
		for (int col = 0; col < 4; col++) {
			drawItemStack(inventory.func_70301_a(col + 36), this.guiLeft + 8 + (col + 5) * 18, this.guiTop + 149);
		}
		// Item lighting is switched off again before super draws the buttons.
		RenderHelper.func_74518_a();
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/**
	 * True when the shop lookup finds an entry for the slot's stack, the same test addToSale uses
	 * for pricing.
	 */
	private boolean isInSession(ShopItem slot) {
		ShopItem shopSlot;
		if ((shopSlot = this.session.findItemOrAnyMeta(slot)) != null) {
			return true;
		}
		return false;
	}

	@Override
	protected final void func_146284_a(GuiButton button) throws IOException {
		super.func_146284_a(button);

		switch (button.field_146127_k) {
		case 0:
			confirmSale();

			break;
		case 1:
			// Each mode button starts from an empty selection, so the new picks replace the old
			// ones instead of toggling against them.
			this.selected.clear();
			this.total = 0.0D;
			int heldSlot = Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c;
			if (this.inventory.func_70301_a(heldSlot) == null) {
				heldSlot = 0;
			}
			if (inventory.func_70301_a(heldSlot) != null)
				addToSale(new ShopItem(3, heldSlot, this.inventory.func_70301_a(heldSlot), 10.0D, 10));
			break;
		case 2:
			this.selected.clear();
			this.total = 0.0D;
			// Runs up to the inventory size minus four, which skips the hotbar below index 9 and
			// the last four slots. Index 20, for example, becomes row 20 / 9 - 1 = 1 and column 2.
			for (int invSlot = 9; invSlot < Minecraft.func_71410_x().field_71439_g.field_71071_by
					.func_70302_i_() - 4; invSlot++) {
				if (inventory.func_70301_a(invSlot) != null) {
					addToSale(new ShopItem(invSlot / 9 - 1, invSlot % 9, this.inventory.func_70301_a(invSlot), 10.0D, 10));
				}
			}

			break;
		case 3:
			this.selected.clear();
			this.total = 0.0D;
			// Covers every slot, sending indices below 9 to row 3, indices 36 and up to row 4 with
			// column index - 36, and the rest to rows 0-2.
			for (int invSlot = 0; invSlot < Minecraft.func_71410_x().field_71439_g.field_71071_by
					.func_70302_i_(); invSlot++) {
				if (inventory.func_70301_a(invSlot) != null) {
					if (invSlot < 9) {
						addToSale(
								new ShopItem(3, invSlot % 9, this.inventory.func_70301_a(invSlot), 10.0D, 10));
					} else {
						if (invSlot >= 36)
							addToSale(new ShopItem(4, invSlot - 36, this.inventory.func_70301_a(invSlot), 10.0D,
									10));
						else
							addToSale(new ShopItem(invSlot / 9 - 1, invSlot % 9,
									this.inventory.func_70301_a(invSlot), 10.0D, 10));
					}
				}
			}

			break;
		default:
			break;
		}
		// addToSale left sellMode at 0, so the button id is stored again afterwards; CONFIRM, with
		// id 0, leaves the mode as it was.
		if (button.field_146127_k > 0)
			this.sellMode = button.field_146127_k;
		// Hold off Flan's gun firing so the button click does not shoot
		PlayerData leftData = PlayerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT);
		// Math.max keeps any longer cooldown that is already running and only raises shorter ones
		// to 5.
		leftData.shootTimeLeft = Math
				.max(PlayerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeLeft,
						5.0F);
		PlayerData rightData = PlayerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT);
		rightData.shootTimeRight = Math
				.max(PlayerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeRight,
						5.0F);
	}

	private void confirmSale() {
		try {
			// Manual and hand modes send one command for each selected stack the shop knows; smart
			// and all send a single keyword command and leave the choice of slots to the server.
			if ((this.sellMode == 0) || (this.sellMode == 1)) {
				for (ShopItem slot : selected) {
					ShopItem shopSlot;
					shopSlot = this.session.findItemOrAnyMeta(slot);
					// Map row/column back to the player inventory index
					int correctSlot = slot.col + slot.row * 9 + 9;
					if (slot.row == 3)
						correctSlot = slot.col;
					if (slot.row == 4) {
						correctSlot = slot.col + 36;
					}
					if (shopSlot != null) {
						int itemNum = 1;
						// The count is read from the live inventory at send time, and falls back
						// to 1 if that slot is now empty.
						if (mc.field_71439_g.field_71071_by.func_70301_a(correctSlot) != null) {
							itemNum = mc.field_71439_g.field_71071_by.func_70301_a(correctSlot).field_77994_a;
						}
						// The command is "/shop sell", then the shop entry's item id and metadata
						// joined by a colon, then the count, then the inventory slot index.
						PacketCommand ccm = new PacketCommand("/shop sell "
								+ Item.func_150891_b(shopSlot.stack.func_77973_b()) + ":" + shopSlot.stack.func_77960_j() + " "
								+ itemNum + " " + correctSlot);
						MCBreakdownClient.wrapper.sendToServer(ccm);
					}
				}
			} else {
				PacketCommand ccm = new PacketCommand(
						"/shop sell " + (this.sellMode == 2 ? "smart" : "all"));
				MCBreakdownClient.wrapper.sendToServer(ccm);
			}
			// After the commands are sent, the sound plays and the screen closes; any exception
			// skips both and is shown in chat instead.
			EntityPlayerSP player = mc.field_71439_g;
			player.func_85030_a("mcb:shop_buy", 1.0F, 1.0F);
			Minecraft.func_71410_x().field_71439_g.func_71053_j();
		} catch (Exception ex) {
			Minecraft.func_71410_x().field_71439_g.func_145747_a(
					new ChatComponentText("Error: " + ex.getMessage() + ". Please report this bug! Sorry."));
			ex.printStackTrace();
		}
	}

	private void drawItemStack(ItemStack stack, int x, int y) {
		if ((stack != null) && (stack.func_77973_b() != null)) {
			RenderHelper.func_74520_c();
			itemRenderer.func_175042_a(stack, x, y);
			itemRenderer.func_180453_a(this.field_146289_q, stack, x, y, null);
		}
	}

	/**
	 * Returning false keeps the game running while the screen is open.
	 */
	public final boolean func_73868_f() {
		return false;
	}

	@Override
	protected final void func_73869_a(char typedChar, int keyCode) {
		// Only Escape and this bound key close the screen; super is not called, so every other key
		// is ignored.
		if ((keyCode == Keyboard.KEY_ESCAPE) || (keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()))
			this.mc.field_71439_g.func_71053_j();
	}
}

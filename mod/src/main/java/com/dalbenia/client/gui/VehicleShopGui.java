/*
 * Lists the driveables and other items a ShopContainer offers, shows a live 3D preview and stats
 * for the selected driveable, and sends a "shop buy" command to the server. The constructor keeps
 * only the driveable types the shop sells, sorts them by level and then price, and splits them
 * into four category lists; items that are neither vehicles nor planes go to a separate tools
 * list. The category, selection, scroll position and list visibility are static, so they carry
 * over when the screen is opened again, and a negative selectedIndex selects from the tools list.
 * initGui spawns a camera entity that drawScreen flies into place, drawScreen rebuilds the list
 * buttons whenever something has emptied itemButtons, and onGuiClosed returns the view to the
 * player and removes both spawned entities.
 */
package com.dalbenia.client.gui;

import com.flansmod.client.ColorUtils;
import com.flansmod.common.driveables.DriveableData;
import com.flansmod.common.driveables.DriveableType;
import com.flansmod.common.driveables.EntityDriveable;
import com.flansmod.common.driveables.EntityPlane;
import com.flansmod.common.driveables.EntityVehicle;
import com.flansmod.common.driveables.EntityWheel;
import com.flansmod.common.driveables.EnumDriveablePart;
import com.flansmod.common.driveables.EnumWeaponType;
import com.flansmod.common.driveables.ItemPlane;
import com.flansmod.common.driveables.ItemVehicle;
import com.flansmod.common.driveables.PlaneType;
import com.flansmod.common.driveables.Seat;
import com.flansmod.common.driveables.VehicleType;
import com.flansmod.common.guns.BulletType;
import com.flansmod.common.parts.PartType;
import com.flansmod.common.vector.Vector3f;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;
import com.dalbenia.network.PacketCommand;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class VehicleShopGui extends GuiScreen {
	/**
	 * One texture holds the panel at (0,0), the list background at x 130 and the greyed Buy
	 * overlay at (0,224), all sized by textureWidth and textureHeight.
	 */
	static final ResourceLocation shopTexture;
	/**
	 * Offset from the player's position at which the preview vehicle is constructed.
	 */
	private static final Vector3f spawnOffset;
	Minecraft mc;
	private World world;
	private static RenderItem itemRenderer;
	private int guiLeft;
	private int guiTop;
	/**
	 * First list row shown. selectCategory resets it to 0 and the scroll buttons move it by one.
	 */
	private static int scrollOffset;
	/**
	 * Index into currentList when 0 or more; for the tools list it holds -index - 1, so -1 is tool
	 * entry 0.
	 */
	static int selectedIndex;
	private GuiTextField pinField;
	/**
	 * Index into the ColorUtils colour list. It is sent as the paint scheme only for premium
	 * players, and setSelectedIndex resets it to 0.
	 */
	private int colorIndex;
	/**
	 * Values 0 to 3 index categoryLists; 4 is the Tools tab, which lies past the end of that
	 * array.
	 */
	private static int selectedCategory;
	private static boolean listVisible;
	private ArrayList tabButtons;
	/**
	 * An empty list means drawScreen must rebuild the rows on its next frame.
	 */
	private ArrayList itemButtons;
	/**
	 * Camera entity that the view is rendered from while the screen is open.
	 */
	private Tutorial.EntityTutorialCamera previewEntity;
	private EntityDriveable previewVehicle;
	/**
	 * Height seen at the last initGui; 0 until the first one.
	 */
	private static int lastScreenHeight;
	private ShopContainer shopData;
	/**
	 * Index 0 holds non-plane types and 1 holds planes, and 2 and 3 hold the same split for WW2
	 * packs.
	 */
	private ArrayList[] categoryLists;
	/**
	 * Left unchanged when Tools is chosen, and null when the screen opens with Tools as the saved
	 * category.
	 */
	private ArrayList currentList;
	private ArrayList toolEntries;
	float textureWidth;
	float textureHeight;

	static {
		shopTexture = new ResourceLocation("mcb", "gui/shopVehicles.png");
		VehicleShopGui.scrollOffset = 0;
		VehicleShopGui.selectedIndex = 0;
		VehicleShopGui.selectedCategory = 0;
		VehicleShopGui.listVisible = true;
		spawnOffset = new Vector3f(8.0f, 0.8f, 10.0f);
		VehicleShopGui.lastScreenHeight = 0;
	}

	/**
	 * Prices and levels are keyed by type, and any type with no matching shop item is dropped
	 * before sorting, so the comparator finds an entry for every type it compares.
	 */
	public VehicleShopGui(final EntityPlayerSP player, final ShopContainer data) {
		this.colorIndex = 0;
		this.tabButtons = new ArrayList();
		this.itemButtons = new ArrayList();
		this.toolEntries = new ArrayList();
		this.textureWidth = 376.0f;
		this.textureHeight = 273.0f;
		this.mc = FMLClientHandler.instance().getClient();
		// Static, so each new screen overwrites it with the client's current item renderer.
		itemRenderer = this.mc.func_175599_af();
		this.world = player.field_70170_p;
		this.shopData = data;
		final HashMap prices = new HashMap();
		final HashMap levels = new HashMap();
		// The clone is a separate list, so the removals and the sort below leave the global type
		// list alone.
		final ArrayList types = (ArrayList) DriveableType.types.clone();
		this.categoryLists = new ArrayList[4];
		for (int listIndex = 0; listIndex < this.categoryLists.length; ++listIndex) {
			this.categoryLists[listIndex] = new ArrayList();
		}
		final ArrayList toRemove = new ArrayList();
		for (final Object entry : types) {
			final DriveableType type = (DriveableType) entry;
			final ShopItem slot;
			if ((slot = data.findItemAnyMeta(type.item)) == null) {
				toRemove.add(type);
			} else {
				// The comparator reads these back as Double prices and Integer levels.
				prices.put(type, slot.price);
				levels.put(type, slot.xp);
			}
		}
		types.removeAll(toRemove);
		types.sort(new DriveableTypeComparator(this, levels, prices));
		// Split into modern / WW2 categories, vehicles and planes separately
		for (final Object entry2 : types) {
			final String[] packParts;
			final int categoryIndex = (entry2 instanceof PlaneType) ? 1 : 0;
			// A pack made only of slashes splits to an empty array, which the length test guards.
			// For example a plane from pack "packs/WW2Pack" has the last segment "WW2Pack", so it
			// goes to list 1 + 2 = 3. The match is case-sensitive.
			if ((packParts = ((DriveableType) entry2).contentPack.split("/")).length > 0 && packParts[packParts.length - 1].contains("WW2")) {
				this.categoryLists[categoryIndex + 2].add(entry2);
			} else {
				this.categoryLists[categoryIndex].add(entry2);
			}
		}
		// toolEntries collects the slots whose item is neither an ItemVehicle nor an ItemPlane.
		// These are listed under the Tools tab.
		for (final ShopItem slot : data.items) {
			if (!(slot.stack.func_77973_b() instanceof ItemVehicle) && !(slot.stack.func_77973_b() instanceof ItemPlane)) {
				this.toolEntries.add(slot);
			}
		}
		// A saved category of 4 (Tools) fails this test, so currentList stays null and the drawing
		// code tests showingTools before it reads the list.
		if (VehicleShopGui.selectedCategory < this.categoryLists.length) {
			this.currentList = this.categoryLists[VehicleShopGui.selectedCategory];
		}
	}

	/**
	 * initGui runs on open and again on each resize. It places the camera at the player's position
	 * and angles, adds it to the world and makes it the view entity, which onGuiClosed hands back
	 * to the player.
	 */
	public final void func_73866_w_() {
		super.func_73866_w_();
		// a resize runs this again: the camera made before goes
		if (this.previewEntity != null) {
			this.previewEntity.func_70106_y();
		}
		this.previewEntity = new Tutorial.EntityTutorialCamera(Minecraft.func_71410_x().field_71441_e);
		final EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
		this.previewEntity.func_70080_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
		this.world.func_72838_d(this.previewEntity);
		Minecraft.func_71410_x().func_175607_a(this.previewEntity);
		final ScaledResolution resolution;
		(resolution = new ScaledResolution(this.mc)).func_78326_a();
		final int screenHeight = resolution.func_78328_b();
		// Fixed top-left layout rather than centred; drawScreen sets the same values every frame.
		this.guiLeft = 1;
		this.guiTop = 20;
		// The Buy button must stay the first entry of buttonList, because drawScreen reaches it
		// with get(0) and actionPerformed matches it by id 0.
		this.field_146292_n.add(new GuiButton(0, this.guiLeft + 78, this.guiTop + 197, 40, 20, "Buy"));
		Keyboard.enableRepeatEvents(true);
		(this.pinField = new GuiTextField(0, this.field_146289_q, this.guiLeft + 10, this.guiTop + 208, 40, this.field_146289_q.field_78288_b + 2)).func_146203_f(4);
		this.pinField.func_146185_a(true);
		this.pinField.func_146189_e(true);
		this.pinField.func_146195_b(true);
		// 16777215 is 0xFFFFFF, white text.
		this.pinField.func_146193_g(16777215);
		final int listY = this.guiTop + 20;
		// Cleared first because a resize calls initGui again, which would otherwise add a second
		// set of tabs. The tabs sit 12 px apart, and Tools selects category 4.
		this.tabButtons.clear();
		this.tabButtons.add(new ShopButton(this, 14, listY, 115, 12, "Modern Vehicles", 16777215, () -> this.selectCategory(0)));
		this.tabButtons.add(new ShopButton(this, 14, listY + 12, 115, 12, "Modern Aircraft", 16777215, () -> this.selectCategory(1)));
		this.tabButtons.add(new ShopButton(this, 14, listY + 24, 115, 12, "WW2 Vehicles", 16777215, () -> this.selectCategory(2)));
		this.tabButtons.add(new ShopButton(this, 14, listY + 36, 115, 12, "WW2 Planes", 16777215, () -> this.selectCategory(3)));
		this.tabButtons.add(new ShopButton(this, 14, listY + 48, 115, 12, "Tools", 16777215, () -> this.selectCategory(4)));
		// Emptied so the rows are rebuilt on the first frame at the new layout.
		this.itemButtons.clear();
		// A change in screen height changes how many rows fit, so the saved category and scroll
		// position are reset once, with the list shown.
		if (VehicleShopGui.lastScreenHeight == 0) {
			VehicleShopGui.lastScreenHeight = screenHeight;
		} else if (VehicleShopGui.lastScreenHeight != screenHeight) {
			VehicleShopGui.lastScreenHeight = screenHeight;
			this.selectCategory(0);
			// If category 0 was already shown, selectCategory(0) toggles the list hidden, so
			// visibility is forced back on here.
			VehicleShopGui.listVisible = true;
		}
	}

	/**
	 * Clicking the tab that is already selected flips listVisible, and any other tab shows the
	 * list. For example, clicking tab 1 twice while it is shown hides it and then shows it again.
	 * Tools sets selectedIndex to -1, the first tool entry, and keeps currentList.
	 */
	private void selectCategory(final int category) {
		VehicleShopGui.listVisible = (category != VehicleShopGui.selectedCategory || !VehicleShopGui.listVisible);
		VehicleShopGui.selectedCategory = category;
		VehicleShopGui.selectedIndex = 0;
		if (VehicleShopGui.selectedCategory < this.categoryLists.length) {
			this.currentList = this.categoryLists[VehicleShopGui.selectedCategory];
		} else {
			VehicleShopGui.selectedIndex = -1;
		}
		// Clearing the rows and the scroll makes the next frame rebuild the list from its top.
		this.itemButtons.clear();
		VehicleShopGui.scrollOffset = 0;
	}

	/**
	 * Acts only for the Buy button (id 0) with a valid PIN; isPinValid always passes for tools.
	 * Driveables send "shop buy <item id> 1 <pin> <scheme>" and tools send "shop buy <item id> 1".
	 */
	protected final void func_146284_a(final GuiButton button) {
		if (button.field_146127_k == 0 && this.isPinValid()) {
			boolean shouldClose = true;
			final boolean isPremium = this.shopData.info > 0;
			// Non-premium players (info of 0 or less) always send scheme 0, whatever colour they
			// picked.
			final int scheme = isPremium ? this.colorIndex : 0;
			// Negative selectedIndex values select from toolEntries as -index - 1: -1 is entry
			// 0 and -3 is entry 2. Such purchases send no PIN or colour and keep the screen open.
			if (VehicleShopGui.selectedIndex < 0) {
				MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(((ShopItem) this.toolEntries.get(-VehicleShopGui.selectedIndex - 1)).stack.func_77973_b()) + " 1"));
				shouldClose = false;
			} else {
				MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(((DriveableType) this.currentList.get(VehicleShopGui.selectedIndex)).item) + " 1 " + this.pinField.func_146179_b() + " " + scheme));
				Minecraft.func_71410_x().field_71439_g.func_71053_j();
			}
			if (VehicleShopGui.selectedIndex < 0) {
				// The price is taken from the local balance and copied to GuiStatus right away,
				// without waiting for a reply from the server.
				GuiStatus.money = (this.shopData.money -= ((ShopItem) this.toolEntries.get(-VehicleShopGui.selectedIndex - 1)).price);
			} else {
				// The lookup finds an item, because the constructor kept only types the shop
				// container had an item for.
				GuiStatus.money = (this.shopData.money -= this.shopData.findItemAnyMeta(((DriveableType) this.currentList.get(VehicleShopGui.selectedIndex)).item).price);
			}
			if (shouldClose) {
				this.mc.field_71439_g.func_71053_j();
			}
			this.mc.field_71439_g.func_85030_a("mcb:shop_buy", 1.0f, 1.0f);
		}
	}

	/**
	 * A null slot cannot be bought; otherwise both the level and the price test must pass.
	 */
	private boolean canPurchase(final ShopItem slot) {
		if (slot == null) {
			return false;
		}
		if (this.meetsLevel(slot) && this.canAffordPrice(slot)) {
			return true;
		}
		return false;
	}

	private boolean canAffordPrice(final ShopItem slot) {
		// Equal amounts pass: money 500 buys an item priced 500.
		if (this.shopData.money >= slot.price) {
			return true;
		}
		return false;
	}

	private boolean meetsLevel(final ShopItem slot) {
		// A level of 0 passes whatever the player's xp. Otherwise xp 10 against a required 12
		// fails.
		if (this.shopData.xp < slot.xp && slot.xp != 0) {
			return false;
		}
		return true;
	}

	private void setSelectedIndex(final int index) {
		VehicleShopGui.selectedIndex = index;
		// Each new selection starts again from the first colour.
		this.colorIndex = 0;
	}

	/**
	 * Each frame draws the panel, tabs and list, handles the camera fade, rebuilds or removes the
	 * preview vehicle, shows stats, price and level, and sets the Buy button state.
	 */
	public final void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
		final ScaledResolution resolution;
		(resolution = new ScaledResolution(this.mc)).func_78326_a();
		final int screenHeight = resolution.func_78328_b();
		GL11.glEnable(GL11.GL_BLEND);
		this.mc.field_71446_o.func_110577_a(VehicleShopGui.shopTexture);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		this.guiLeft = 1;
		this.guiTop = 20;
		this.func_146110_a(this.guiLeft, this.guiTop, 0.0f, 0.0f, 130, 224, this.textureWidth, this.textureHeight);
		final EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
		// Runs only during the camera's first 10 ticks. At progress 0.5 the camera sits 0.5 left,
		// 1.5 plus eye height up and 1 forward of the player, with yaw -50 and its pitch halfway
		// from the player's to 10. After that it stays where the last such frame left it.
		if (this.previewEntity != null && this.previewEntity.field_70173_aa < 10) {
			// Fade in and move the camera from the player to the preview position
			final float transitionProgress = (this.previewEntity.field_70173_aa + partialTicks) / 10.0f;
			// Alpha goes into the top byte of the colour. At progress 0.5 that is 127 << 24,
			// half-transparent black, and it fades out over 10 ticks.
			final int alpha = (int) ((1.0f - transitionProgress) * 255.0f) << 24;
			this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, alpha, alpha);
			this.previewEntity.func_70080_a(player.field_70165_t - transitionProgress * 1.0f, player.field_70163_u + 3.0f * transitionProgress + player.func_70047_e(), player.field_70161_v + transitionProgress * 2.0f, -50.0f, player.field_70125_A * (1.0f - transitionProgress) + 10.0f * transitionProgress);
		}
		final boolean showingTools = VehicleShopGui.selectedCategory >= this.categoryLists.length;
		// The list opens beside the selected tab, 12 px lower per tab: category 0 gives 39 and
		// category 2 gives 63.
		final int listTop = 39 + VehicleShopGui.selectedCategory * 12;
		// The row count is the smallest of the entry count, the 14 px rows that fit above a 10 px
		// bottom margin, and 19. With screen height 240 and category 0, (240 - 39 - 10) / 14 = 13
		// rows.
		final int maxItems = Math.min(Math.min(showingTools ? this.toolEntries.size() : this.currentList.size(), (screenHeight - listTop - 10) / 14), 19);
		if (VehicleShopGui.listVisible) {
			// The background is 3 px plus 14 px per row, closed by a 1 px edge taken from the
			// texture's last row.
			this.func_146110_a(11, listTop - 1, 130.0f, 0.0f, 246, 3 + maxItems * 14, this.textureWidth, this.textureHeight);
			this.func_146110_a(11, listTop + 2 + maxItems * 14, 130.0f, this.textureHeight - 1.0f, 246, 1, this.textureWidth, this.textureHeight);
		}
		this.func_73731_b(this.field_146289_q, "SHOP:", this.guiLeft + 3, this.guiTop + 5, 12237498);
		this.func_73732_a(this.field_146289_q, "Vehicle Shop", this.guiLeft + 79, this.guiTop + 5, 16361260);
		for (final Object button : this.tabButtons) {
			((ShopButton) button).draw(mouseX, mouseY);
		}
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		// The result may be null when no item has this name; the paint can icon is then skipped.
		final Item paintcan = Item.func_111206_d("flansmod:rainbowPaintcan");
		// Colour editing applies only to a driveable selected within a vehicle category.
		final boolean canEditColor = !showingTools && this.currentList != null && VehicleShopGui.selectedIndex >= 0 && VehicleShopGui.selectedIndex < this.currentList.size() && (this.currentList.get(VehicleShopGui.selectedIndex) instanceof PlaneType || this.currentList.get(VehicleShopGui.selectedIndex) instanceof VehicleType);
		final boolean isPremium = this.shopData.info > 0;
		final int editX = this.guiLeft + 55;
		final int editY = this.guiTop + 205;
		if (canEditColor && paintcan != null) {
			this.mc.field_71446_o.func_110577_a(VehicleShopGui.shopTexture);
			this.drawItemStack(new ItemStack(paintcan), editX, editY);
		}
		final int itemX2 = this.guiLeft + 133;
		// Rows are rebuilt only after selectCategory, scrollList or initGui has emptied
		// itemButtons, and only while the list is shown. Row i goes at listTop + (i -
		// scrollOffset) * 14.
		if (this.itemButtons.isEmpty() && VehicleShopGui.listVisible) {

			for (int index = VehicleShopGui.scrollOffset; index < VehicleShopGui.scrollOffset + maxItems && index < (showingTools ? this.toolEntries.size() : this.currentList.size()); ++index) {
				final int displayIndex = index - VehicleShopGui.scrollOffset;
				final ShopItem slot = showingTools ? (ShopItem) this.toolEntries.get(index) : this.shopData.findItemAnyMeta(((DriveableType) this.currentList.get(index)).item);
				String itemName;
				// Whole words are dropped from the end until the name fits in 100 px. A single
				// long word is kept whole because it has no space.
				for (itemName = slot.stack.func_82833_r(); this.field_146289_q.func_78256_a(itemName) > 100 && itemName.contains(" "); itemName = itemName.substring(0, itemName.lastIndexOf(32))) {
				}
				// Negative values select entries of the tools list
				final int selectValue = showingTools ? (-index - 1) : index;
				// canPurchase is taken when the row is built, not on every frame.
				this.itemButtons.add(new ShopItemButton(this, itemX2, listTop + displayIndex * 14, 120, 14, itemName, 16777215, () -> this.setSelectedIndex(selectValue), slot.stack, index, this.canPurchase(slot)));
			}
			if (VehicleShopGui.scrollOffset > 0) {
				// The up arrow is shown only when the list is scrolled down.
				this.itemButtons.add(new ScrollButton(this, this.guiLeft + itemX2 + 122, listTop - 1, 12, 17, -1));
			}
			// The down arrow is shown only while entries remain below the last visible row, and it
			// sits on that row.
			if (VehicleShopGui.scrollOffset + maxItems < (showingTools ? this.toolEntries.size() : this.currentList.size())) {
				this.itemButtons.add(new ScrollButton(this, this.guiLeft + itemX2 + 122, listTop + maxItems * 14 - 14, 12, 17, 1));
			}
		}
		for (final Object button : this.itemButtons) {
			((ShopButton) button).draw(mouseX, mouseY);
		}
		for (int renderIndex = VehicleShopGui.scrollOffset; renderIndex < maxItems; ++renderIndex) {
			final ShopItem slot;
			String displayName;
			for (displayName = (slot = (showingTools ? (ShopItem) this.toolEntries.get(renderIndex) : this.shopData.findItemAnyMeta(((DriveableType) this.currentList.get(renderIndex)).item))).stack.func_82833_r(); this.field_146289_q.func_78256_a(displayName) > 110 && displayName.contains(" "); displayName = displayName.substring(0, displayName.lastIndexOf(32))) {
			}
			this.mc.field_71446_o.func_110577_a(VehicleShopGui.shopTexture);
		}
		// Null for the tools list or when the index lies outside currentList.
		final DriveableType driveableType = (DriveableType) (showingTools ? null : ((VehicleShopGui.selectedIndex >= 0 && VehicleShopGui.selectedIndex < this.currentList.size()) ? this.currentList.get(VehicleShopGui.selectedIndex) : null));
		boolean canBuyItem = false;
		// This branch covers the case where nothing is selected. For example, with 2 tool entries,
		// selectedIndex -3 maps to entry 2, which is past the end.
		if (driveableType == null && (VehicleShopGui.selectedIndex >= 0 || -VehicleShopGui.selectedIndex - 1 >= this.toolEntries.size() || this.toolEntries.get(-VehicleShopGui.selectedIndex - 1) == null)) {
			if (this.previewVehicle != null) {
				this.previewVehicle.func_70106_y();
			}
		} else {
			if (driveableType != null) {
				// The preview is only rebuilt when the selected type changes or it was removed, not on
				// every frame.
				if (this.previewVehicle == null || this.previewVehicle.field_70128_L || this.previewVehicle.getDriveableType() != driveableType) {
					if (this.previewVehicle != null) {
						this.previewVehicle.func_70106_y();
					}
					// Data for the preview: the "rotaryEngine" part as engine, the type name, each
					// part's health from the type (0 where the type sets none), and no fire.
					final NBTTagCompound driveableData = new NBTTagCompound();
					driveableData.func_74778_a("Engine", PartType.getPart("rotaryEngine").shortName);
					driveableData.func_74778_a("Type", driveableType.shortName);
					for (final EnumDriveablePart part : EnumDriveablePart.values()) {
						driveableData.func_74768_a(part.getShortName() + "_Health", (driveableType.health.get(part) == null) ? 0 : driveableType.health.get(part).health);
						driveableData.func_74757_a(part.getShortName() + "_Fire", false);
					}
					final DriveableData data = new DriveableData(driveableData);
					Field idField;
					int oldID;
					// Temporarily raise the next entity ID while creating the preview, then restore it
					try {
						(idField = ReflectionHelper.findField(Entity.class, "nextEntityID", "field_70152_a")).setAccessible(true);
						// Entities constructed between here and the restore take ids from
						// 1000000000 upward, and restoring the saved value leaves the shared
						// counter where it was. If reflection fails, the rest of this frame is
						// skipped, and the next frame tries again.
						oldID = idField.getInt(null);
						idField.set(null, 1000000000);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					if (driveableType instanceof VehicleType) {
						// Both driveable kinds start at the player's position plus spawnOffset.
						this.previewVehicle = new EntityVehicle(this.world, player.field_70165_t + VehicleShopGui.spawnOffset.getX(), player.field_70163_u + VehicleShopGui.spawnOffset.getY(), player.field_70161_v + VehicleShopGui.spawnOffset.getZ(), (VehicleType) driveableType, data);
					} else if (driveableType instanceof PlaneType) {
						this.previewVehicle = new EntityPlane(this.world, player.field_70165_t + VehicleShopGui.spawnOffset.getX(), player.field_70163_u + VehicleShopGui.spawnOffset.getY(), player.field_70161_v + VehicleShopGui.spawnOffset.getZ(), (PlaneType) driveableType, data);
					}
					try {
						idField.set(null, oldID);
					} catch (IllegalAccessException e2) {
						e2.printStackTrace();
					}
					if (this.previewVehicle != null) {
						// The preview gets the fixed id 2147483646, which is Integer.MAX_VALUE -
						// 1, and is added to the client world.
						this.previewVehicle.func_145769_d(2147483646);
						this.world.func_72838_d(this.previewVehicle);
					}
				}
				String name;
				if ((name = driveableType.name).length() > 16) {
					name = name.substring(0, 15) + "...";
				}
				final ArrayList<String> stats = new ArrayList<String>();
				EnumWeaponType wType;
				// For the primary weapon, a gun uses the first pilot gun's name, with "HeliGun"
				// shown as "25mm HE". Any other weapon type uses the first ammo entry of that
				// type. No line is added when no name is found.
				if ((wType = driveableType.primary) != EnumWeaponType.NONE) {
					String gunName = null;
					if (wType == EnumWeaponType.GUN && driveableType.pilotGuns.size() > 0) {
						gunName = driveableType.pilotGuns.get(0).type.name;
						if (driveableType.pilotGuns.get(0).type.shortName.equalsIgnoreCase("HeliGun")) {
							gunName = "25mm HE";
						}
					}
					if (wType != EnumWeaponType.GUN) {
						for (final BulletType bullet : driveableType.ammo) {
							if (bullet != null && bullet.weaponType == wType) {
								gunName = bullet.name;
								break;
							}
						}
					}
					if (gunName != null) {
						stats.add("Prim: " + gunName);
					}
				}
				if ((wType = driveableType.secondary) != EnumWeaponType.NONE) {
					String gunName = null;
					// The secondary weapon uses the last pilot gun, which is the same as the first
					// when there is only one.
					if (wType == EnumWeaponType.GUN && driveableType.pilotGuns.size() > 0) {
						gunName = driveableType.pilotGuns.get(driveableType.pilotGuns.size() - 1).type.name;
					}
					if (wType != EnumWeaponType.GUN) {
						for (final BulletType bullet2 : driveableType.ammo) {
							if (bullet2 != null && bullet2.weaponType == wType) {
								gunName = bullet2.name;
								break;
							}
						}
					}
					if (gunName != null) {
						stats.add("Sec: " + gunName);
					}
				}
				// Starting at -1 leaves one seat out of the count, so 4 seats give 3 passengers.
				int numPassengers = -1;
				int numGunners = 0;
				String gunnerType = null;
				for (final Seat seat2 : driveableType.seats) {
					if (seat2.gunType != null) {
						gunnerType = seat2.gunType.name;
						if (seat2.gunType.shortName.equalsIgnoreCase("HeliGun")) {
							gunnerType = "25mm HE";
						}
						++numGunners;
					}
					++numPassengers;
				}
				// Shows the last gun seat's weapon: one gunner gives "Gunner: X" and three give
				// "3x X".
				if (gunnerType != null) {
					if (numGunners == 1) {
						stats.add("Gunner: " + gunnerType);
					} else {
						stats.add(numGunners + "x " + gunnerType);
					}
				}
				if (numPassengers > 0) {
					stats.add("Passengers : " + numPassengers);
				}
				stats.add("Armor : " + driveableType.health.get(EnumDriveablePart.core).health);
				// At most five lines are drawn, 10 px apart, each cut at a word boundary until it
				// fits in 100 px.
				for (int statIdx = 0; statIdx < 5 && stats.size() > statIdx; ++statIdx) {
					String statLine = stats.get(statIdx);
					while (this.field_146289_q.func_78256_a(statLine) > 100) {
						statLine = statLine.substring(0, statLine.lastIndexOf(32));
					}
					this.func_73731_b(this.field_146289_q, statLine, this.guiLeft + 9, this.guiTop + 90 + statIdx * 10, 16777215);
				}
			} else if (this.previewVehicle != null) {
				this.previewVehicle.func_70106_y();
			}
			final ShopItem selectedSlot = (driveableType != null) ? this.shopData.findItemAnyMeta(driveableType.item) : (ShopItem) this.toolEntries.get(-VehicleShopGui.selectedIndex - 1);
			canBuyItem = this.canPurchase(selectedSlot);
			if (selectedSlot != null) {
				if (driveableType == null) {
					// Tools show their name and then a description whose lines, split on newlines,
					// are drawn 10 px apart.
					final String description = ShopScreen2.getItemDescription(selectedSlot.stack);
					int descLine = 0;
					this.func_73731_b(this.field_146289_q, selectedSlot.stack.func_82833_r(), this.guiLeft + 9, this.guiTop + 91, 16361260);
					for (final String descPart : description.split("\n")) {
						this.func_73731_b(this.field_146289_q, descPart, this.guiLeft + 9, this.guiTop + 103 + 10 * descLine++, 16777215);
					}
				}
				this.func_73731_b(this.field_146289_q, "Price:", this.guiLeft + 10, this.guiTop + 143, 16777215);
				// 43264 is 0x00A900, green, when the player can afford the item, and 16711680 is
				// 0xFF0000, red, when not. The level uses the same colours.
				this.func_73732_a(this.field_146289_q, selectedSlot.price + " $", this.guiLeft + 34, this.guiTop + 155, this.canAffordPrice(selectedSlot) ? 43264 : 16711680);
				this.func_73731_b(this.field_146289_q, "Level:", this.guiLeft + 74, this.guiTop + 143, 16777215);
				this.func_73732_a(this.field_146289_q, "" + selectedSlot.xp, this.guiLeft + 96, this.guiTop + 155, this.meetsLevel(selectedSlot) ? 43264 : 16711680);
			}
			if (driveableType != null) {
				this.func_73731_b(this.field_146289_q, "CREATE PIN:", this.guiLeft + 5, this.guiTop + 195, 13421772);
				this.func_73731_b(this.field_146289_q, "Remember the PIN to", this.guiLeft + 9, this.guiTop + 171, 8947848);
				this.func_73731_b(this.field_146289_q, "(un)lock the vehicle!", this.guiLeft + 9, this.guiTop + 181, 8947848);
				// The PIN field is shown only for driveables, the only purchases that send a PIN.
				this.pinField.func_146194_f();
			}
		}
		// When buying is not allowed, the greyed overlay is drawn over the button and the button
		// is disabled. It is drawn before super.drawScreen renders buttonList.
		if (canBuyItem && this.isPinValid()) {
			this.mc.field_71446_o.func_110577_a(VehicleShopGui.shopTexture);
			this.field_146292_n.get(0).field_146124_l = true;
		} else {
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			this.mc.field_71446_o.func_110577_a(VehicleShopGui.shopTexture);
			this.func_146110_a(this.guiLeft + 76, this.guiTop + 195, 0.0f, 224.0f, 44, 24, this.textureWidth, this.textureHeight);
			this.field_146292_n.get(0).field_146124_l = false;
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
		// The tooltip over the paint can shows the colour name and its position, such as "3/12".
		// For premium players it shows the extra cost, price * (modifier - 1) truncated: price
		// 1000 with modifier 1.25 gives 250.
		if (canEditColor && mouseX >= editX && mouseX <= editX + 16 && mouseY >= editY && mouseY <= editY + 16) {
			final List toolTip = new ArrayList();
			toolTip.add("" + EnumChatFormatting.BLUE + EnumChatFormatting.UNDERLINE + "Paintings:");
			final ColorUtils.ColorName colorName = (ColorUtils.ColorName) ColorUtils.getInstance().colorList.get(this.colorIndex);
			toolTip.add(EnumChatFormatting.GOLD + "Color: " + colorName.name);
			toolTip.add(EnumChatFormatting.GOLD + "" + (this.colorIndex + 1) + "/" + ColorUtils.getInstance().colorList.size());
			toolTip.add("");
			if (isPremium) {
				final double price = this.shopData.findItemAnyMeta(((DriveableType) this.currentList.get(VehicleShopGui.selectedIndex)).item).price;
				final int extraCost = (int) (price * (colorName.priceModifier - 1.0f));
				toolTip.add(EnumChatFormatting.GREEN + "Extra cost: $" + extraCost);
			} else {
				toolTip.add(EnumChatFormatting.RED + "This feature requires a premium rank");
			}
			this.func_146283_a(toolTip, mouseX, mouseY);
		}
		// Switches the lighting, depth and rescale state off and on again and zeroes both z levels
		// before the preview is posed.
		GlStateManager.func_179101_C();
		RenderHelper.func_74518_a();
		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		this.field_73735_i = 0.0f;
		this.field_146296_j.field_77023_b = 0.0f;
		GL11.glColor3f(1.0f, 1.0f, 1.0f);
		GlStateManager.func_179145_e();
		GlStateManager.func_179126_j();
		RenderHelper.func_74519_b();
		GlStateManager.func_179091_B();
		// Each frame the preview turns with the camera yaw minus 50, and each wheel is placed at
		// its type position rotated by the vehicle axes, from the vehicle's position.
		if (this.previewVehicle != null && this.previewEntity != null) {
			this.previewVehicle.axes.setAngles(this.previewEntity.field_70177_z - 50.0f, 0.0f, 0.0f);
			if (this.previewVehicle instanceof EntityVehicle) {
				for (final EntityWheel wheel : this.previewVehicle.wheels) {
					// Null wheel slots are skipped.
					if (wheel == null) {
					}
					else {
						final Vector3f wheelPos = this.previewVehicle.axes.findLocalVectorGlobally(this.previewVehicle.getDriveableType().wheelPositions[wheel.ID].position);
						wheel.func_70107_b(this.previewVehicle.field_70165_t + wheelPos.x, this.previewVehicle.field_70163_u + wheelPos.y, this.previewVehicle.field_70161_v + wheelPos.z);
					}
				}
			}
		}
		if (this.previewVehicle != null) {
			this.previewVehicle.field_70181_x = 0.0;
		}
	}

	/**
	 * Clearing the rows makes the next frame rebuild them from the new offset. The arrows appear
	 * only when that direction has rows, which keeps the offset in range.
	 */
	private void scrollList(final int amount) {
		VehicleShopGui.scrollOffset += amount;
		this.itemButtons.clear();
	}

	/**
	 * A tool selection needs no PIN. Otherwise the text must be exactly 4 characters, each a
	 * digit: "12a4" fails at "a".
	 */
	private boolean isPinValid() {
		if (VehicleShopGui.selectedIndex < 0) {
			return true;
		}
		if (this.pinField.func_146179_b().length() != 4) {
			return false;
		}
		for (final String str : this.pinField.func_146179_b().split("")) {
			if (!"0123456789".contains(str)) {
				return false;
			}
		}
		return true;
	}

	final void drawItemStack(final ItemStack stack, final int x, final int y) {
		// A null stack or item draws nothing; otherwise the icon is drawn and then its overlay.
		if (stack == null || stack.func_77973_b() == null) {
			return;
		}
		VehicleShopGui.itemRenderer.func_175042_a(stack, x, y);
		VehicleShopGui.itemRenderer.func_180453_a(this.field_146289_q, stack, x, y, null);
	}

	protected final void func_73869_a(final char typedChar, final int keyCode) {
		// Escape or the inventory key closes the screen. Every other key goes to the base handler
		// and then to the PIN field.
		if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()) {
			this.mc.field_71439_g.func_71053_j();
		} else {
			try {
				super.func_73869_a(typedChar, keyCode);
			} catch (IOException ex) {
			}
			this.pinField.func_146201_a(typedChar, keyCode);
		}
	}

	protected final void func_73864_a(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Only left (0) and right (1) clicks are handled past this point.
		if (mouseButton != 0) {
			if (mouseButton != 1) {
				return;
			}
		}
		for (final Object obj : this.tabButtons) {
			final ShopButton button = (ShopButton) obj;
			if (mouseX >= button.x && mouseX <= button.x + button.width && mouseY >= button.y && mouseY <= button.y + button.height) {
				button.onClick();
			}
		}
		for (final Object obj2 : this.itemButtons) {
			final ShopButton itemButton = (ShopButton) obj2;
			if (mouseX >= itemButton.x && mouseX <= itemButton.x + itemButton.width && mouseY >= itemButton.y && mouseY <= itemButton.y + itemButton.height) {
				itemButton.onClick();
				// A scroll row clears itemButtons while the loop is iterating over it. Stopping
				// here avoids the iterator's next step failing on the modified list.
				if (this.itemButtons.isEmpty()) {
					break;
				}
			}
		}
		final int editX = this.guiLeft + 55;
		final int editY = this.guiTop + 205;
		if (mouseX >= editX && mouseX <= editX + 16 && mouseY >= editY && mouseY <= editY + 16) {
			final boolean canEditColor = this.currentList != null && VehicleShopGui.selectedIndex >= 0 && VehicleShopGui.selectedIndex < this.currentList.size() && (this.currentList.get(VehicleShopGui.selectedIndex) instanceof PlaneType || this.currentList.get(VehicleShopGui.selectedIndex) instanceof VehicleType);
			if (canEditColor) {
				// Left click cycles forward, right click backward
				this.colorIndex = (this.colorIndex + (1 - (mouseButton << 1))) % ColorUtils.getInstance().colorList.size();
				if (this.colorIndex < 0) {
					this.colorIndex = ColorUtils.getInstance().colorList.size() - 1;
				}
				if (this.previewVehicle != null) {
					final ColorUtils.ColorName color = (ColorUtils.ColorName) ColorUtils.getInstance().colorList.get(this.colorIndex);
					// The colour's 0 to 255 channels become the 0 to 1 floats of color3f, so the
					// preview shows the choice at once.
					this.previewVehicle.driveableData.color3f = new Vector3f(color.r / 255.0f, color.g / 255.0f, color.b / 255.0f);
				}
			}
		}
	}

	/**
	 * Returning false keeps the game running while the screen is open.
	 */
	public final boolean func_73868_f() {
		return false;
	}

	public final void func_73876_c() {
	}

	/**
	 * The view goes back to the player before the camera is removed, then the preview is removed,
	 * so neither entity stays in the world.
	 */
	public final void func_146281_b() {
		super.func_146281_b();
		Keyboard.enableRepeatEvents(false);
		if (this.previewEntity != null) {
			Minecraft.func_71410_x().func_175607_a(Minecraft.func_71410_x().field_71439_g);
			this.previewEntity.func_70106_y();
		}
		if (this.previewVehicle != null) {
			this.previewVehicle.func_70106_y();
		}
	}

	/**
	 * A text button of the screen: the tabs, and the base of the list entries. Hovered text turns
	 * orange.
	 */
	static class ShopButton {
		final VehicleShopGui gui;
		int x, y, width, height, color;
		String text;
		private final Runnable action;

		ShopButton(final VehicleShopGui gui, final int x, final int y, final int width, final int height, final String text, final int color, final Runnable action) {
			this.gui = gui;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.text = text;
			this.color = color;
			this.action = action;
		}

		final boolean isHovered(final int mouseX, final int mouseY) {
			// The bounds are inclusive, so the hover area is one pixel wider and taller than width
			// and height.
			return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
		}

		void draw(final int mouseX, final int mouseY) {
			this.gui.func_73731_b(this.gui.field_146289_q, this.text, this.x + 2, this.y + 2, this.isHovered(mouseX, mouseY) ? 16361260 : this.color);
		}

		void onClick() {
			this.action.run();
		}
	}

	/**
	 * A list entry: the item's icon and name, red when it cannot be bought, orange while selected.
	 */
	static class ShopItemButton extends ShopButton {
		private final ItemStack stack;
		/**
		 * Absolute index into the list, not the row's position on screen.
		 */
		private final int index;
		private final boolean canBuy;

		ShopItemButton(final VehicleShopGui gui, final int x, final int y, final int width, final int height, final String text, final int color, final Runnable action, final ItemStack stack, final int index, final boolean canBuy) {
			super(gui, x, y, width, height, text, color, action);
			this.stack = stack;
			this.index = index;
			this.canBuy = canBuy;
		}

		@Override
		void draw(final int mouseX, final int mouseY) {
			// Tools are selected as -index - 1, list entries as index
			final boolean selected = VehicleShopGui.selectedIndex == (VehicleShopGui.selectedCategory >= this.gui.categoryLists.length ? -this.index - 1 : this.index);
			if (selected || this.isHovered(mouseX, mouseY)) {
				// 0x40FFFFFF is white at about a quarter opacity, laid over the row.
				Gui.func_73734_a(this.x, this.y, this.x + this.width, this.y + this.height, 0x40FFFFFF);
			}
			this.gui.drawItemStack(this.stack, this.x + 1, this.y - 1);
			// Red for an item that cannot be bought takes priority over the selected orange.
			this.gui.func_73731_b(this.gui.field_146289_q, this.text, this.x + 19, this.y + 3, !this.canBuy ? 16711680 : selected ? 16361260 : this.color);
		}
	}

	/** An arrow beside the list that scrolls it by one row. */
	static class ScrollButton extends ShopButton {
		ScrollButton(final VehicleShopGui gui, final int x, final int y, final int width, final int height, final int amount) {
			// A negative amount gives the up arrow "^"; otherwise the button shows "v".
			super(gui, x, y, width, height, amount < 0 ? "^" : "v", 16777215, () -> gui.scrollList(amount));
		}
	}

	/** Orders the driveables by their shop level, then by price. */
	static class DriveableTypeComparator implements Comparator<Object> {
		private final HashMap levels;
		private final HashMap prices;

		DriveableTypeComparator(final VehicleShopGui gui, final HashMap levels, final HashMap prices) {
			this.levels = levels;
			this.prices = prices;
		}

		@Override
		public int compare(final Object a, final Object b) {
			// Types are compared by level first and then by price: with equal levels of 5, the
			// type priced 200 sorts before the one priced 300.
			final int byLevel = Integer.compare((Integer) this.levels.get(a), (Integer) this.levels.get(b));
			return byLevel != 0 ? byLevel : Double.compare((Double) this.prices.get(a), (Double) this.prices.get(b));
		}
	}
}

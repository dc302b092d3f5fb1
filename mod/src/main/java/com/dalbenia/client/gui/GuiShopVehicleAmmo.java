/*
 * A client-side shop screen that lets the player pick a gun, plane or vehicle from their own
 * inventory and then shows only the shop items that are valid ammunition for it. A mouse click
 * first sets the selected inventory item, which rebuilds the filtered list in containerSearch
 * through lookForItem and isValidAmmo. A later click picks an entry from that filtered grid. Each
 * frame the screen redraws the grid, the selection marks and the BUY buttons, with those buttons
 * enabled only when the money and XP checks pass. Pressing a button sends a shop command to the
 * server and deducts the cost locally.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.driveables.ItemPlane;
import com.flansmod.common.driveables.ItemVehicle;
import com.flansmod.common.driveables.PilotGun;
import com.flansmod.common.driveables.PlaneType;
import com.flansmod.common.driveables.Seat;
import com.flansmod.common.driveables.VehicleType;
import com.flansmod.common.guns.GunType;
import com.flansmod.common.guns.ItemGun;
import com.flansmod.common.guns.ItemShootable;
import com.flansmod.common.guns.ShootableType;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;
import com.dalbenia.network.PacketCommand;

import java.io.IOException;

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

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiShopVehicleAmmo extends GuiScreen {
	
	/** The ResourceLocation containing the texture for the Ammo GUI. */
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/shop1.png");

	/**
	 * The drawing code and the click code both read the 36 slots of this inventory. Index 0..8 is
	 * the hotbar and 9..35 is the main grid.
	 */
	private InventoryPlayer inventory;
	private Minecraft mc = FMLClientHandler.instance().getClient();
	private static RenderItem itemRenderer;
	private ShopContainer container;
	/**
	 * The list that is actually displayed and clicked. At first it shares container.items, and
	 * lookForItem later replaces it with a filtered container.
	 */
	private ShopContainer containerSearch;
	private int page;
	/**
	 * Recomputed on every frame in func_73863_a and read by the click handler, so clicks are
	 * measured against the position from the last frame drawn. Both values stay 0 until the first
	 * frame.
	 */
	private int guiOriginX;
	private int guiOriginY;
	private int scroll;
	private ShopItem selected;
	/**
	 * The clicked inventory item, wrapped in a ShopItem. Rows 0..2 are the main grid and row 3
	 * stands for the hotbar, which the drawing code uses to place the mark.
	 */
	private ShopItem selectedVehicle;
	
	/**
	 * Points the shared static itemRenderer at the current client and copies the starting xp and
	 * money into GuiStatus.
	 */
	public GuiShopVehicleAmmo(InventoryPlayer playerinventory, ShopContainer container) {
		itemRenderer = mc.func_175599_af();
		this.inventory = playerinventory;
		page = 0;
		this.container = container;
		GuiStatus.xp = container.xp;
		GuiStatus.money = container.money;
		containerSearch = new ShopContainer();
		containerSearch.items = container.items;
	}
	
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		if(mouseButton == 0 || mouseButton == 1) {
			int relX = mouseX - guiOriginX, relY = mouseY - guiOriginY;
			// A narrow column of arrows. The upper zone lowers page only while it is above 0, and
			// the lower zone raises it. Changing page clears selected so no stale highlight
			// remains.
			if(relX < 168 && relX > 156) {
				if(relY < 46 && relY > 25) {
					if(page > 0) {
						page--;
						selected = null;
					}
				} else if(relY < 84 && relY > 62) {
					page++;
					selected = null;
				}
			}
			for(int row = 0; row < 4; row ++) {
				for(int col = 0; col < 8; col ++) {
					if(relX > 7 + col * 18 && relX < 27 + col * 18 && relY > 19 + row * 18 && relY < 39 + row * 18) {
						// Stop if there is no item in that slot
						if(containerSearch.items.size() <= col + (page * 4 + row) * 8) return;
						ShopItem item = containerSearch.items.get(col + (page * 4 + row) * 8);
						if(item != null && item.stack != null) {
							selected = item;
						}
						return;
					}
				}
			}
			
			// The reference is saved so the filter is rebuilt only when a new ShopItem was made
			// below. Because every hit on a filled slot creates a fresh object, clicking the same
			// slot again also refilters.
			ShopItem prevSelectedVehicle = selectedVehicle; 
			for(int row = 0; row < 3; row ++) { 
				for(int col = 0; col < 9; col ++) { 
					if(relX > 6 + col * 18 && relX < 25 + col * 18 && relY > 165 + row * 18 && relY < 184 + row * 18) { 
						// Stop if there is no item in that slot
						if(inventory.func_70301_a(col + (row + 1) * 9) == null) return; 
						// Main-grid slot index is col + (row+1)*9. For example, row 2, col 4 gives
						// 4 + 27 = 31.
						selectedVehicle = new ShopItem(row, col, inventory.func_70301_a(col + (row + 1) * 9), 10.0, 10);
						selected = null; 
					} 
				} 
			}
			
			for(int col = 0; col < 9; col ++) { 
				if(relX > 6 + col * 18 && relX < 25 + col * 18 && relY > 223 && relY < 242) { 
					// Stop if there is no item in that slot
					if(inventory.func_70301_a(col) == null) return; 
					selectedVehicle = new ShopItem(3, col, inventory.func_70301_a(col), 10.0, 10);
					selected = null; 
				} 
			}
			
			// Only guns, planes and vehicles change the filter. Selecting any other item still
			// marks it but keeps the current list.
			if(prevSelectedVehicle != selectedVehicle
					&& selectedVehicle != null 
					&& selectedVehicle.stack != null
					&& (selectedVehicle.stack.func_77973_b() instanceof ItemVehicle 
							|| selectedVehicle.stack.func_77973_b() instanceof ItemPlane 
							|| selectedVehicle.stack.func_77973_b() instanceof ItemGun)) {
				lookForItem(selectedVehicle.stack.func_77973_b());
			}
		}
	}
	
	/**
	 * Scans every entry of the full shop, skips entries with no stack and collects the matching
	 * ammo into a new container. The full container itself is left unchanged.
	 */
	private void lookForItem(Item vehicle){
		ShopContainer cont = new ShopContainer();
		for(ShopItem it : container.items){
			if(it.stack == null) continue;
			if(isValidAmmo(vehicle, it.stack.func_77973_b()))
				cont.addItem(it);
		}
		containerSearch = cont;
	}
	
	/**
	 * Returns false at once for any non-shootable item. For a plane or a vehicle, a match in the
	 * type's ammo list, any pilot gun, or any seat that has a gun type is enough. For a gun, only
	 * its own ammo check counts.
	 */
	private boolean isValidAmmo(Item vehicle, Item item){
		if(!(item instanceof ItemShootable)) return false;
		ShootableType bulletType = ((ItemShootable) item).type;
		if(vehicle instanceof ItemPlane){
			PlaneType t = ((ItemPlane)vehicle).type;
			if(t.ammo.contains(bulletType)) return true;
			for(PilotGun g : t.pilotGuns){
				if(g.type.isAmmo(bulletType)) return true;
			}
			for(Seat seat : t.seats){
	        	if(seat.gunType != null && seat.gunType.isAmmo(bulletType)) return true;
	        }
		}
		
		if(vehicle instanceof ItemVehicle){
			VehicleType t = ((ItemVehicle)vehicle).type;
			if(t.ammo.contains(bulletType)) return true;
			for(PilotGun g : t.pilotGuns){
				if(g.type.isAmmo(bulletType)) return true;
			}
			for(Seat seat : t.seats){
	        	if(seat.gunType != null && seat.gunType.isAmmo(bulletType)) return true;
	        }
		}
		
		if(vehicle instanceof ItemGun){
			GunType t = ((ItemGun)vehicle).GetType();
			if(t.isAmmo(bulletType)) return true;
		}
		return false;
	}
	
	/**
	 * The description appears only for shootable items. The price and XP labels each switch color
	 * depending on whether one unit is affordable and whether the XP requirement is met.
	 */
	private void showItemInfo(ShopItem item) {
		func_73731_b(field_146289_q, item.stack.func_77973_b() instanceof ItemShootable? ((ItemShootable)item.stack.func_77973_b()).type.description : "", guiOriginX + 181, guiOriginY + 22, 12303291);
		func_73731_b(field_146289_q, item.stack.func_82833_r(), guiOriginX + 6, guiOriginY + 97, 16777215);
		func_73732_a(field_146289_q, (item.price) + "$", guiOriginX + 38, guiOriginY + 115, hasEnoughMoney(1)? 43264 : 16711680);
		func_73732_a(field_146289_q, item.xp + " R", guiOriginX + 135, guiOriginY + 115, hasEnoughXP()? 43264 : 16711680);
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		ScaledResolution scaledresolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
		int w = scaledresolution.func_78326_a();
		int h = scaledresolution.func_78328_b();
		this.func_146276_q_();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1, 1, 1, 1);
		
		// Centers the 176-pixel-wide panel. For example, a scaled width of 427 gives 213 - 88 =
		// 125.
		int left = guiOriginX = (w / 2) - 88;
		int top = guiOriginY = (h / 2) - 122;
		
		mc.field_71446_o.func_110577_a(texture);
		int textureX = 256, textureY = 256;
		func_146110_a(guiOriginX, guiOriginY, 0, 0, 176, 256, textureX, textureY);
		
		func_73731_b(field_146289_q, "SHOP:", guiOriginX + 3, guiOriginY + 6, 12237498);
		func_73732_a(field_146289_q, container.title, guiOriginX + 105, guiOriginY + 6, 16361260);
		
		func_73731_b(field_146289_q, "SELECT GUN/VEHICLE TO SEARCH:", guiOriginX + 3, guiOriginY + 155, 12237498);
		
		/** Draw the shop items of the current page */
		for(int row = 0; row < 4; row++) {
			for(int col = 0; col < 8; col++) {
				// Stops the row at the first index past the end of the list. The outer loop goes
				// on, but every later cell is also past the end.
				if(containerSearch.items.size() <= col + (page*4 + row) * 8)break;
				drawSlot(containerSearch.items.get(col + (page * 4 + row) * 8).stack, left + 8 + col * 18, top + 20 + row * 18);
			}
		}
		
		// The button list is rebuilt from scratch every frame, so enabled states always follow the
		// current money, XP and selection.
		field_146292_n.clear();
		
		/* Show item info for sellected item*/
		if(selected != null) {
			showItemInfo(selected);
			if(canBuySelectedItem()) {
				mc.field_71446_o.func_110577_a(texture);
				// The highlight is placed from the item's own row and col fields, shifted up by
				// page*4 rows. The sprite at texture x 194 marks an affordable item and the one at
				// 176 marks an unaffordable one, the same pair used for the inventory mark below.
				func_146110_a(left + 7 + selected.col * 18, top + 19 + (selected.row - page * 4) * 18, 194, 0, 17, 17, textureX, textureY);
				field_146292_n.add(new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "BUY"));
				// BUY x64 is enabled only when price*64 fits within the current money.
				if(hasEnoughMoney(64))
					field_146292_n.add(new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x64"));
				else{ 
					GuiButton b = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x64");
					b.field_146124_l = false;
					field_146292_n.add(b);
				}
			} else {
				mc.field_71446_o.func_110577_a(texture);
				func_146110_a(left + 7 + selected.col * 18, top + 19 + (selected.row - page * 4) * 18, 176, 0, 17, 17, textureX, textureY);
				GuiButton b1 = new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "BUY");
				b1.field_146124_l = false;
				GuiButton b2 = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x64");
				b2.field_146124_l = false;
				field_146292_n.add(b1);
				field_146292_n.add(b2);
			}
		} else {
			GuiButton b1 = new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "BUY");
			b1.field_146124_l = false;
			GuiButton b2 = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x64");
			b2.field_146124_l = false;
			field_146292_n.add(b1);
			field_146292_n.add(b2);
		}
		
		/* Show select mark of the sellected vehicle */ 
		if(selectedVehicle != null) { 
			// An inventory selection that is empty or not a gun, plane or vehicle gets the 176
			// sprite, and a usable one gets the 194 sprite. Row 3 is drawn at the hotbar height
			// instead of the grid formula.
			if( selectedVehicle.stack == null || !(selectedVehicle.stack.func_77973_b() instanceof ItemVehicle 
					|| selectedVehicle.stack.func_77973_b() instanceof ItemPlane 
					|| selectedVehicle.stack.func_77973_b() instanceof ItemGun)) { 
				func_73732_a(field_146289_q, "", guiOriginX, guiOriginY, 16711680); 
				mc.field_71446_o.func_110577_a(texture); 
				if(selectedVehicle.row == 3) {
					func_146110_a(left + 7 + selectedVehicle.col * 18, top + 224, 176, 0, 17, 17, textureX, textureY);
				} else {
					func_146110_a(left + 7 + selectedVehicle.col * 18, top + 166 + selectedVehicle.row * 18, 176, 0, 17, 17, textureX, textureY);
				} 
			} else { 
				func_73732_a(field_146289_q, "", guiOriginX, guiOriginY, 43264); 
				mc.field_71446_o.func_110577_a(texture); 
				if(selectedVehicle.row == 3) {
					func_146110_a(left + 7 + selectedVehicle.col * 18, top + 224, 194, 0, 17, 17, textureX, textureY);
				} else {
					func_146110_a(left + 7 + selectedVehicle.col * 18, top + 166 + selectedVehicle.row * 18, 194, 0, 17, 17, textureX, textureY); 
				}
			} 
		}
		
		/** Draw the player's main inventory */
		for(int row = 0; row < 3; row++) {
			for(int col = 0; col < 9; col++) {
				drawSlot(inventory.func_70301_a(col + (row + 1) * 9), left +  8 + col * 18, top +  167 + row * 18);
			}
		}
		/** Draw the player's hotbar */
		for(int col = 0; col < 9; col++) {
			drawSlot(inventory.func_70301_a(col), left + 8 + col * 18, top + 225);
		}
		
		GL11.glDisable(GL11.GL_BLEND);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * Reports whether container.findItem returns a match for the selected inventory item.
	 */
	private boolean canSellSellected(){
		com.dalbenia.client.shop.ShopItem item = container.findItem(selectedVehicle);
		if(item == null) return false;
		return true;
	}
	
	/**
	 * Looks up the entry with container.findItem(selectedVehicle). When there is no match it shows
	 * a notice instead of the name, sell price and a fixed "0 R".
	 */
	private void showOwnItemInfo(com.dalbenia.client.shop.ShopItem sellectedItem){
		com.dalbenia.client.shop.ShopItem item = container.findItem(selectedVehicle);
		if(item == null){
			func_73731_b(field_146289_q, "This item can not be sold here", guiOriginX + 6, guiOriginY + 97, 16711680);
			return;
		}
		func_73731_b(field_146289_q, item.stack.func_82833_r(), guiOriginX + 6, guiOriginY + 97, 16777215);
		func_73732_a(field_146289_q, (item.sellPrice) + "$", guiOriginX + 38, guiOriginY + 115, 43264);
		func_73732_a(field_146289_q, "0 R", guiOriginX + 135, guiOriginY + 115, 43264);
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException {
		super.func_146284_a(button);
		// Button ids 0 and 1 are the ids given to BUY and BUY x64 when func_73863_a builds the
		// buttons.
		switch(button.field_146127_k) {
			case 0: {
				buy(1);
				break;
			}
			case 1: {
				buy(64);
				break;
			}
		}
	}
	
	/**
	 * The server command has the form "shop buy <item id>:<damage> <amount>". Cost is deducted
	 * locally and mirrored to GuiStatus; for example, price 2.5 times 64 deducts 160. Any
	 * exception, including one from the sound call, is shown in chat and printed.
	 */
	private void buy(int amount){
		try {
			if(selected != null){
				MCBreakdownClient.wrapper.sendToServer(new PacketCommand(
						"shop buy " + Item.func_150891_b(selected.stack.func_77973_b()) + ":" + selected.stack.func_77960_j() + " " + amount
				));
				container.money -= selected.price * amount;
				GuiStatus.money = container.money;
			}
			EntityPlayerSP player = mc.field_71439_g;
			player.func_85030_a("mcb:shop_buy", 1, 1);
		} catch(Exception e) {
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds up the stack sizes of every slot from 0 to 35 that holds this exact Item. For example,
	 * stacks of 64 and 10 give 74.
	 */
	private int countItemInInv(Item item) {
		int count = 0;
		for(int row = 0; row < 3; row++) {
			for(int col = 0; col < 9; col++) {
				ItemStack stack = inventory.func_70301_a(col + (row + 1) * 9);
				if(stack != null && stack.func_77973_b() == item) {
					count += stack.field_77994_a;
				}
			}
		}
		for(int col = 0; col < 9; col++) {
			ItemStack stack = inventory.func_70301_a(col);
			if(stack != null && stack.func_77973_b() == item) {
				count += stack.field_77994_a;
			}
		}
		return count;
	}
	
	
	/*Check if there is enough money and XP*/
	private boolean canBuySelectedItem() {
		if(hasEnoughMoney(1) && hasEnoughXP())
			return true;
		return false;
	}
	
	private boolean hasEnoughXP(){
		// An XP cost of 0 always passes. Otherwise the cost may equal the container's xp but not
		// exceed it. Callers must ensure selected is not null.
		return selected.xp <= container.xp || selected.xp == 0;
	}


	private boolean hasEnoughMoney(int amount){
		// The total price*amount may equal the money but not exceed it. For example, price 3 times
		// 64 gives 192, which passes with money 200.
		if((selected.price)*amount > container.money)
			return false;
		return true;
	}
	
	/** Draws an item sprite on the gui at the specified location. */
	private void drawSlot(ItemStack itemstack, int x, int y) {
		// A null stack or a stack with a null item draws nothing. Otherwise the item is rendered
		// and then a second renderer call draws over it at the same position.
		if (itemstack != null && itemstack.func_77973_b() != null) {
		    RenderHelper.func_74520_c();
		    itemRenderer.func_175042_a(itemstack, x, y);
		    itemRenderer.func_180453_a(field_146289_q, itemstack, x, y, null);
		} else {
		    return;
		}
	}
	
	@Override
	public boolean func_73868_f() {
		return false;
	}
	
	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// Only escape or the key code read from the game settings triggers the player call. Every
		// other key is ignored, and the superclass handler is not called.
		if(keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()) {
			this.mc.field_71439_g.func_71053_j();
		}
	}
}

/*
 * Draws and drives a shop window: a scrollable 8-by-4 grid of ShopItem entries from a
 * ShopContainer, placed above the player's 27 main slots and 9 hotbar slots, with a detail area
 * and two action buttons. The draw method recomputes guiLeft and guiTop each frame and rebuilds
 * the button list from the current selection. The click handler uses those offsets to map the
 * mouse to a scroll arrow, a shop cell or an inventory slot. Clicks set at most one of
 * selectedBuySlot and selectedSellSlot, and that choice decides whether buttons 0 and 1 buy or
 * sell. Each purchase or sale is sent to the server as a PacketCommand string, and the local money
 * in shopData and GuiStatus is adjusted straight away.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.teams.ArmourType;
import com.flansmod.common.teams.ItemTeamArmour;
import com.dalbenia.network.PacketCommand;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;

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

public class ShopScreen extends GuiScreen {

	private InventoryPlayer inventory;
	private Minecraft mc = FMLClientHandler.instance().getClient();
	/**
	 * Static, so one renderer is shared by every instance and each constructor assigns it again.
	 */
	private static RenderItem itemRenderer;
	private ShopContainer shopData;
	/**
	 * Counts pages of four grid rows from the top; it never goes below 0 but has no upper limit,
	 * so scrolling past the list leaves empty cells.
	 */
	private int scrollRow;
	private static final ResourceLocation shopTexture = new ResourceLocation("mcb", "gui/shop1.png");
	/**
	 * Both offsets are set only in the draw method, so the click handler uses the last frame's
	 * values, and they are 0 before the first frame.
	 */
	private int guiLeft;
	private int guiTop;
	private ShopItem selectedBuySlot;
	private ShopItem selectedSellSlot;

	public ShopScreen(InventoryPlayer inventoryPlayer, ShopContainer shopData) {
		super();
		itemRenderer = mc.func_175599_af();
		this.inventory = inventoryPlayer;
		this.scrollRow = 0;
		this.shopData = shopData;
		// Seeds GuiStatus from the container so both views start from the same xp and money.
		GuiStatus.xp = shopData.xp;
		GuiStatus.money = shopData.money;
	}
	
	@Override
	public final void func_73866_w_() {

	    super.func_73866_w_();
	}
	
	@Override
	protected final void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

	    super.func_73864_a(mouseX, mouseY, mouseButton);
	    
	    // The super call above runs for every button, but only buttons 0 and 1 reach the hit
	    // tests.
	    if (mouseButton != 0 && mouseButton != 1) {
	        return;
	    }
	    
        int relX = mouseX - this.guiLeft;
        int relY = mouseY - this.guiTop;
        
        // Both scroll arrows share this 12-pixel-wide strip, and each step moves a whole page of
        // four rows.
        if ((relX < 168) && (relX > 156)) {
        	
            if ((relY < 46) && (relY > 25)) {
                if (this.scrollRow > 0) {
                	this.scrollRow -= 1;
                	// The buy highlight is placed relative to the current page, so scrolling drops
                	// the selection instead of leaving it pointing at an off-page cell.
                	this.selectedBuySlot = null;
                }
            } else if ((relY < 84) && (relY > 62)) {
            	this.scrollRow += 1;
            	this.selectedBuySlot = null;
            }
        }
        
        // Shop grid: 8 columns by 4 rows per page
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 8; col++) {
                if ((relX > 7 + col * 18) && (relX < 27 + col * 18) && (relY > 19 + row * 18) && (relY < 39 + row * 18)) {
                	
                    // The index is col + (scrollRow * 4 + row) * 8; for example, scrollRow 1, row
                    // 2, col 3 gives 51. A cell past the end of the list ends the click and keeps
                    // the old selection.
                    if (shopData.items.size() <= col + (((this.scrollRow << 2) + row) << 3)) {
                        return;
                    }
                    
                    ShopItem slot = shopData.items.get(col + (((this.scrollRow << 2) + row) << 3));
                    
                    if ((slot != null) && (slot.stack != null)) {
                    	this.selectedBuySlot = slot;
                    	this.selectedSellSlot = null;
                    }
                    // Returning here skips the inventory hit tests below.
                    return;
                }
            }
        }
        // Main rows map to slots col + (row + 1) * 9, so row 0 col 0 is slot 9 and row 2 col 8 is
        // slot 35; cell ranges don't overlap, so the loops not returning after a match has no
        // effect.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                if ((relX > 6 + col * 18) && (relX < 25 + col * 18) && (relY > 165 + row * 18) && (relY < 184 + row * 18)) {
                	
                    // An empty slot ends the click and keeps the previous selection.
                    if (this.inventory.func_70301_a(col + (row + 1) * 9) == null) {
                        return;
                    }

                    // This file reads the price and xp of a sale from the entry that findItem
                    // returns, not from the fixed 10.0 and 10 given here.
                    this.selectedSellSlot = new ShopItem(row, col, this.inventory.func_70301_a(col + (row + 1) * 9), 10.0D, 10);
                    this.selectedBuySlot = null;
                }
            }
        }
        
        for (int col = 0; col < 9; col++) {
            if ((relX > 6 + col * 18) && (relX < 25 + col * 18) && (relY > 223) && (relY < 242)) {
            	
                if (this.inventory.func_70301_a(col) == null) {
                    return;
                }

                // Hotbar slots 0 to 8 are stored as row 3, which is how the draw and sell code
                // tell them from main rows 0 to 2.
                this.selectedSellSlot = new ShopItem(3, col, this.inventory.func_70301_a(col), 10.0D, 10);
                this.selectedBuySlot = null;
            }
        }
	
	}

	private void drawItemInfo(ShopItem shopSlot) {
	    func_73731_b(field_146289_q, shopSlot.stack.func_82833_r(), this.guiLeft + 6, this.guiTop + 97, 16777215);

	    // canAfford and meetsLevel read selectedBuySlot, not the argument; the draw method passes
	    // selectedBuySlot, so the two agree.
	    func_73732_a(field_146289_q, shopSlot.price + "$", this.guiLeft + 38, this.guiTop + 115, canAfford(1) ? 43264 : 16711680);
	    func_73732_a(field_146289_q, "Lvl: " + shopSlot.xp, this.guiLeft + 135, this.guiTop + 115, meetsLevel() ? 43264 : 16711680);

	    if ((shopSlot.stack.func_77973_b() instanceof ItemTeamArmour)) {
	        ArmourType type = ((ItemTeamArmour) shopSlot.stack.func_77973_b()).type;
	        // The defence is scaled by 10 and cut to two decimals: defence 0.2375 gives (int)
	        // 237.5 = 237, shown as 2.37.
	        func_73731_b(field_146289_q, "Defense Points: " + (int) (type.defence * 1000.0D) / 100.0F, this.guiLeft + 181, this.guiTop + 22, 12303291);
	        func_73731_b(field_146289_q, "Ballistic Level: " + type.plateLevel, this.guiLeft + 181, this.guiTop + 32, 12303291);
	    }
	}
	
	@Override
	public final void func_73863_a(int mouseX, int mouseY, float partialTicks) {

	    ScaledResolution resolution = new ScaledResolution(this.mc);
	    int width = resolution.func_78326_a();
	    int height = resolution.func_78328_b();
	    func_146276_q_();
	    GL11.glEnable(GL11.GL_BLEND);
	    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	    // The panel is 176 wide and 256 tall, so width / 2 - 88 and height / 2 - 122 put it near
	    // the centre.
	    int x = this.guiLeft = width / 2 - 88;
	    int y = this.guiTop = height / 2 - 122;

	    this.mc.field_71446_o.func_110577_a(shopTexture);
	    func_146110_a(x, y, 0.0F, 0.0F, 176, 256, 256.0F, 256.0F);

	    func_73731_b(this.field_146289_q, "SHOP:", x + 3, y + 6, 12237498);
	    func_73732_a(this.field_146289_q, this.shopData.title, x + 105, y + 6, 16361260);

	    func_73731_b(this.field_146289_q, "YOUR INVENTORY:", x + 3, y + 155, 12237498);

	    for (int row = 0; row < 4; row++) {
	        for (int col = 0; col < 8; col++) {
	            // This uses the same page index formula as the click handler, so drawn cells and
	            // clickable cells line up.
	            if (this.shopData.items.size() > col + (((this.scrollRow << 2) + row) << 3)) {
	                drawStack(this.shopData.items.get(col + (((this.scrollRow << 2) + row) << 3)).stack, x + 8 + col * 18, y + 20 + row * 18);
	            }
	        }
	    }

	    // Buttons are cleared and rebuilt every frame, so their enabled state follows the current
	    // money and selection; ids 0 and 1 keep the same positions in every branch.
	    this.field_146292_n.clear();
        // A nerfFoam item gets no details or buy buttons; since selecting it clears the sell
        // selection, the default disabled buttons appear instead.
        if ((this.selectedBuySlot != null) && (this.selectedBuySlot.stack != null)
                && (this.selectedBuySlot.stack.func_77973_b() != null) && (!this.selectedBuySlot.stack.func_77973_b().func_77658_a().equals("item.nerfFoam"))) {
            drawItemInfo(this.selectedBuySlot);

            this.mc.field_71446_o.func_110577_a(shopTexture);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            // The bulk button's label uses this limit, and buy uses the same limit in place of 64.
            int stackLimit = this.selectedBuySlot.stack.func_77976_d();
            if (canBuyOne()) {
                // The highlight takes the item's own row minus four rows per scrolled page;
                // texture x 194 marks an allowed action and 176 a blocked one.
                func_146110_a(x + 7 + this.selectedBuySlot.col * 18, y + 19 + (this.selectedBuySlot.row - (this.scrollRow << 2)) * 18, 194.0F, 0.0F, 17, 17, 256.0F, 256.0F);
                this.field_146292_n.add(new GuiButton(0, this.guiLeft + 9, this.guiTop + 131, 60, 20, "BUY"));
                // The bulk button stays visible but disabled when price times the limit exceeds
                // money; for example, price 5 and limit 64 need 320.
                if (canAfford(stackLimit)) {
                    this.field_146292_n.add(new GuiButton(1, this.guiLeft + 106, this.guiTop + 131, 60, 20, "BUY x" + stackLimit));
                } else {
                    GuiButton button = new GuiButton(1, this.guiLeft + 106, this.guiTop + 131, 60, 20, "BUY x" + stackLimit);
                    button.field_146124_l = false;
                    this.field_146292_n.add(button);
                }
            }
            else {
                func_146110_a(x + 7 + this.selectedBuySlot.col * 18, y + 19 + (this.selectedBuySlot.row - (this.scrollRow << 2)) * 18, 176.0F, 0.0F, 17, 17, 256.0F, 256.0F);
                GuiButton button = new GuiButton(0, this.guiLeft + 9, this.guiTop + 131, 60, 20, "BUY");
                button.field_146124_l = false;
                GuiButton button1 = new GuiButton(1, this.guiLeft + 106, this.guiTop + 131, 60, 20, "BUY x" + stackLimit);
                button1.field_146124_l = false;
                this.field_146292_n.add(button);
                this.field_146292_n.add(button1);
            }
        }
        else if (this.selectedSellSlot != null) {
	        drawSellInfo();
	        if (canSell()) {
                this.mc.field_71446_o.func_110577_a(shopTexture);
                // Row 3 is the hotbar, drawn at the fixed offset 224 rather than 166 + row * 18.
                if (this.selectedSellSlot.row == 3) {
                    func_146110_a(x + 7 + this.selectedSellSlot.col * 18, y + 224, 194.0F, 0.0F, 17, 17, 256.0F, 256.0F);
                } else {
                    func_146110_a(x + 7 + this.selectedSellSlot.col * 18, y + 166 + this.selectedSellSlot.row * 18, 194.0F, 0.0F, 17, 17, 256.0F, 256.0F);
                }
                this.field_146292_n.add(new GuiButton(0, this.guiLeft + 9, this.guiTop + 131, 60, 20, "SELL"));
                this.field_146292_n.add(new GuiButton(1, this.guiLeft + 106, this.guiTop + 131, 60, 20, "SELL ALL"));
            }
	        else {
                this.mc.field_71446_o.func_110577_a(shopTexture);
                if (this.selectedSellSlot.row == 3) {
                    func_146110_a(x + 7 + this.selectedSellSlot.col * 18, y + 224, 176.0F, 0.0F, 17, 17, 256.0F, 256.0F);
                } else {
                    func_146110_a(x + 7 + this.selectedSellSlot.col * 18, y + 166 + this.selectedSellSlot.row * 18, 176.0F, 0.0F, 17, 17, 256.0F, 256.0F);
                }
                GuiButton button = new GuiButton(0, this.guiLeft + 9, this.guiTop + 131, 60, 20, "SELL");
                button.field_146124_l = false;
                GuiButton button1 = new GuiButton(1, this.guiLeft + 106, this.guiTop + 131, 60, 20, "SELL ALL");
                button1.field_146124_l = false;

                this.field_146292_n.add(button);
                this.field_146292_n.add(button1);
	        }
	    }
	    else {
	        // With nothing selected, both buttons are disabled, and the bulk label reads x64
	        // because there is no stack to take a limit from.
	        GuiButton button = new GuiButton(0, this.guiLeft + 9, this.guiTop + 131, 60, 20, "BUY");
            button.field_146124_l = false;
            GuiButton button1 = new GuiButton(1, this.guiLeft + 106, this.guiTop + 131, 60, 20, "BUY x64");
            button1.field_146124_l = false;

	        this.field_146292_n.add(button);
	        this.field_146292_n.add(button1);
	    }

	    // Main rows are slots 9 to 35 and the hotbar is slots 0 to 8, matching the click handler's
	    // mapping.
	    for (int row = 0; row < 3; row++) {
	        for (int col = 0; col < 9; col++) {
	            drawStack(this.inventory.func_70301_a(col + (row + 1) * 9), x + 8 + col * 18, y + 167 + row * 18);
	        }
	    }

	    for (int col = 0; col < 9; col++) {
	        drawStack(this.inventory.func_70301_a(col), x + 8 + col * 18, y + 225);
	    }

	    RenderHelper.func_74518_a();
	    super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * A sale needs only a matching shop entry; money and level are not checked.
	 */
	private boolean canSell() {
	    ShopItem shopSlot = this.shopData.findItem(this.selectedSellSlot);
	    if (shopSlot == null) {
	        return false;
	    }

	    return true;
	}
	
	private void drawSellInfo() {
	    ShopItem shopSlot = this.shopData.findItem(this.selectedSellSlot);
	    if (shopSlot == null) {
	        func_73731_b(this.field_146289_q, "This item can not be sold here", this.guiLeft + 6, this.guiTop + 97, 16711680);
	        return;
	    }
	    func_73731_b(this.field_146289_q, shopSlot.stack.func_82833_r(), this.guiLeft + 6, this.guiTop + 97, 16777215);

	    func_73732_a(this.field_146289_q, shopSlot.sellPrice + "$", this.guiLeft + 38, this.guiTop + 115, 43264);
	    // The level shown for a sale is fixed at 1.
	    func_73732_a(this.field_146289_q, "Lvl: 1", this.guiLeft + 135, this.guiTop + 115, 43264);
	}

	@Override
	protected final void func_146284_a(GuiButton button) throws IOException {
	    super.func_146284_a(button);
	    // Id 1 passes 64 as a marker: buy turns it into the stack limit for a purchase and into
	    // the sell-all path for a sale.
	    switch (button.field_146127_k) {
	    case 0:
	        buy(1);
	        break;
	    case 1:
	        buy(64);
	    }
	}
	
	private void buy(int quantity) {
	    try {
	        if (this.selectedBuySlot != null) {
	            // For an item that stacks to 16, this makes the bulk buy ask for 16 and charge
	            // price * 16.
	            if ((quantity == 64) && (this.selectedBuySlot.stack != null)) {
	                quantity = this.selectedBuySlot.stack.func_77976_d();
	            }
	            // The command carries the numeric item id, the metadata and the quantity, in the
	            // form "shop buy id:meta qty".
	            MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(this.selectedBuySlot.stack.func_77973_b()) + ":" + this.selectedBuySlot.stack.func_77960_j() + " " + quantity));
	            // The local balance is charged as soon as the command is sent, and no reply is
	            // awaited. GuiStatus.money and shopData.money are assigned together here and in
	            // the sell branches, which keeps them equal.
	            GuiStatus.money = (this.shopData.money -= this.selectedBuySlot.price * quantity);
	        }
	        else if (this.selectedSellSlot != null) {
	            ShopItem shopSlot = this.shopData.findItem(this.selectedSellSlot);
	            // Hotbar is selected as row 3 but sits at inventory row 0
	            int rowOffset = this.selectedSellSlot.row == 3 ? 0 : this.selectedSellSlot.row + 1;
	            if (shopSlot == null) {
	                return;
	            }
	            if (quantity == 1) {
	                // A single sale names the exact slot: hotbar col 4 is slot 4, and main row 1
	                // col 2 is 2 + 2 * 9 = 20.
	                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/shop sell " + Item.func_150891_b(this.selectedSellSlot.stack.func_77973_b()) + ":" + this.selectedSellSlot.stack.func_77960_j() + " 1 " + (this.selectedSellSlot.col + rowOffset * 9)));
	                // The sell price is cut to an int before it is added, so 2.5 adds 2.
	                GuiStatus.money = (this.shopData.money = this.shopData.money + (int) shopSlot.sellPrice);

	                // This reads the live inventory before the server replies, so the count still
	                // includes the sold item; a count of 1 or less means the slot will be empty,
	                // so the selection is dropped.
	                if (this.mc.field_71439_g.field_71071_by.func_70301_a(this.selectedSellSlot.col + rowOffset * 9).field_77994_a <= 1)
	                    this.selectedSellSlot = null;
	            }
	            else {
	                // Sell-all names no slot, only the item and metadata.
	                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/shop sell " + Item.func_150891_b(this.selectedSellSlot.stack.func_77973_b()) + ":" + this.selectedSellSlot.stack.func_77960_j() + " all"));

	                int count = countItem(this.selectedSellSlot.stack.func_77973_b());
	                // The cast applies to sellPrice before the multiply: sellPrice 2.5 with count
	                // 10 adds 2 * 10 = 20.
	                GuiStatus.money = (this.shopData.money += (int) shopSlot.sellPrice * count);

	                this.selectedSellSlot = null;
	            }
	        }
	        // The sound plays on every path that reaches here without returning or throwing,
	        // whether buying or selling.
	        EntityPlayerSP playerSP = this.mc.field_71439_g;
	        playerSP.func_85030_a("mcb:shop_buy", 1.0F, 1.0F);
	    } catch (Exception e) {
	        // Any exception from sending or from reading the inventory is shown in chat and
	        // printed, and the screen stays open.
	        Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
	        e.printStackTrace();
	    }
	}

	/**
	 * Compares only the Item, so stacks with different metadata are counted together, across all
	 * 36 main and hotbar slots.
	 */
	private int countItem(Item item) {
	    int count = 0;
	    for (int row = 0; row < 3; row++) {
	        for (int col = 0; col < 9; col++) {
	            ItemStack stack = this.inventory.func_70301_a(col + (row + 1) * 9);
	            if ((stack != null) && (stack.func_77973_b() == item)) {
	                count += stack.field_77994_a;
	            }
	        }
	    }

	    for (int col = 0; col < 9; col++) {
	        ItemStack stack = this.inventory.func_70301_a(col);
	        if ((stack != null) && (stack.func_77973_b() == item)) {
	            count += stack.field_77994_a;
	        }
	    }
	    return count;
	}
	
	private boolean canBuyOne() {
		if(!canAfford(1)) return false;
		if(!meetsLevel()) return false;
		return true;
	}

	/**
	 * An item needing xp 0 always passes; otherwise its xp must not exceed the container's, so
	 * item 5 against container 3 fails.
	 */
	private boolean meetsLevel() {
	    if ((this.selectedBuySlot.xp > this.shopData.xp) && (this.selectedBuySlot.xp != 0)) {
	        return false;
	    }
	    return true;
	}

	/**
	 * Requires selectedBuySlot to be non-null; an exact match passes, so price 10 with quantity 1
	 * and money 10 is affordable.
	 */
	private boolean canAfford(int quantity) {
		if (selectedBuySlot.price * quantity > this.shopData.money) {
			return false;
		}
		return true;
	}

	/**
	 * Empty slots and nerfFoam items draw nothing, which hides nerfFoam from both the shop grid
	 * and the inventory.
	 */
	private void drawStack(ItemStack itemstack, int x, int y) {
	    if ((itemstack != null) && (itemstack.func_77973_b() != null) && 
	            (!itemstack.func_77973_b().func_77658_a().equals("item.nerfFoam"))) {
	        RenderHelper.func_74520_c();
	        itemRenderer.func_175042_a(itemstack, x, y);
	        itemRenderer.func_180453_a(this.field_146289_q, itemstack, x, y, null);
	    }
	}

	@Override
	public final boolean func_73868_f() {
		return false;
	}

		@Override
	protected final void func_73869_a(char typedChar, int keyCode) {

	    // The super handler is never called, so keys other than Escape and this binding do nothing
	    // on this screen.
	    if ((keyCode == Keyboard.KEY_ESCAPE) || (keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()))
	        this.mc.field_71439_g.func_71053_j();
	}
}

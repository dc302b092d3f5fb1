/*
 * Draws a 176-by-256 shop panel centred on screen, with a paged 8-by-4 grid of shop entries above
 * the player's 27 main slots and 9 hotbar slots, and turns clicks into shop command packets sent
 * to the server. Clicking a shop slot sets selected and clicking an own slot sets sellected, and
 * each click clears the other field. Every frame then rebuilds two buttons, ids 0 and 1, from
 * whichever field is set and whether it can be bought or sold. A button press runs buy, which
 * sends the command and changes the money held in both the container and GuiStatus at once, before
 * any server reply. The panel origin is computed while drawing and reused by the click handler.
 */
package com.dalbenia.client.gui;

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

public class GuiShop extends GuiScreen {

    private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/shop1.png");
    private InventoryPlayer inventory;
    private Minecraft mc = FMLClientHandler.instance().getClient();
    private static RenderItem itemRenderer;
    private ShopContainer container;
    /**
     * Index of the visible group of 4 rows, so each page holds 32 entries.
     */
    private int page;
    /**
     * Set on each draw and read by the click handler, so clicks made before the first frame
     * measure from 0,0.
     */
    private int guiOriginX;
    private int guiOriginY;
    private int scroll;
    /**
     * Shop entry picked in the grid; while it is set, the buttons buy it.
     */
    private ShopItem selected;
    /**
     * Built from the clicked own slot with a fixed price of 10.0 and xp of 10; row 3 marks the
     * hotbar and rows 0 to 2 the main rows. The prices that are shown and added come from the
     * entry that container.findItem returns.
     */
    private ShopItem sellected;


    /**
     * Seeds GuiStatus with the container's xp and money so the shared status starts from the
     * shop's values; buy later keeps the money of both in step.
     */
    public GuiShop(InventoryPlayer playerinventory, ShopContainer container) {
        itemRenderer = mc.func_175599_af();
        inventory = playerinventory;
        page = 0;
        this.container = container;
        GuiStatus.xp = container.xp;
        GuiStatus.money = container.money;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
    }


    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The superclass handles button presses first; the buttons sit at relative y 131 to 151,
        // outside every slot area below, so a press does not also change the selection.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Only the left and right mouse buttons go on to select anything.
        if (mouseButton != 0 && mouseButton != 1) return;

        int relX = mouseX - guiOriginX;
        int relY = mouseY - guiOriginY;

        // up down
        if (relX < 176 - 20 && relX > 176 - 20 - 12) {
            if (relY < 46 && relY > 25) { // up
                if (page > 0) {
                    page--;
                    selected = null;
                }
            } else if (relY < 84 && relY > 62) { // down
                // Paging down has no upper limit; a page past the end of the list draws no shop
                // slots, and clicks there return early.
                page++;
                selected = null;
            }
        }

        // select shop item
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 8; col++) {
                // Each hit area is 20 wide on an 18 step, so neighbouring areas share one pixel
                // and the first match in loop order wins.
                if (relX > 7 + col * 18 && relX < 27 + col * 18 && relY > 19 + row * 18 && relY < 39 + row * 18) {

                    // The entry index is col + (page*4 + row)*8; for page 1, row 2, col 3 that is
                    // 3 + 6*8 = 51. An index past the list ends the click and leaves the selection
                    // unchanged.
                    if (container.items.size() <= col + (page * 4 + row) * 8) {
                        return;
                    }
                    ShopItem item = container.items.get(col + (page * 4 + row) * 8);

                    if (item == null || item.stack == null) return;

                    selected = item;
                    sellected = null;
                    return;
                }
            }
        }

        // select own item bigger inv
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main rows map to slots 9 to 35 as col + (row+1)*9, so row 2, col 8 is slot 35.
                // These areas and the hotbar area below do not overlap, so at most one matches
                // even though the loops keep running after a hit.
                if (relX > 6 + col * 18 && relX < 25 + col * 18 && relY > 165 + row * 18 && relY < 184 + row * 18) {

                    // An empty slot ends the click and keeps the earlier selection.
                    if (inventory.func_70301_a(col + (row + 1) * 9) == null) return;

                    sellected = new ShopItem(row, col, inventory.func_70301_a(col + (row + 1) * 9), 10.0, 10);

                    selected = null;
                }
            }
        }
        //select own
        for (int col = 0; col < 9; col++) {
            if (relX > 6 + col * 18 && relX < 25 + col * 18 && relY > 223 && relY < 242) {

                if (inventory.func_70301_a(col) == null) return;

                // Hotbar slots 0 to 8 are stored with row 3, which the draw code and buy both read
                // as the hotbar marker.
                sellected = new ShopItem(3, col, inventory.func_70301_a(col), 10.0, 10);

                selected = null;
            }
        }
    }

    /**
     * The colour tests call hasEnoughMoney(1) and hasEnoughXP, which read the selected field; the
     * only caller passes selected.
     */
    private void showItemInfo(ShopItem item) {
        func_73731_b(field_146289_q, item.stack.func_82833_r(), guiOriginX + 6, guiOriginY + 97, 0xFFFFFF);
        func_73732_a(field_146289_q, item.price + "$", guiOriginX + 38, guiOriginY + 115, hasEnoughMoney(1) ? 0x00a900 : 0xff0000);
        func_73732_a(field_146289_q, "Lvl: " + item.xp, guiOriginX + 135, guiOriginY + 115, hasEnoughXP() ? 0x00a900 : 0xff0000);
    }


    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        ScaledResolution resolution = new ScaledResolution(mc);
        int screenWidth = resolution.func_78326_a();
        int screenHeight = resolution.func_78328_b();

        func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1, 1, 1, 1);
        // Shifts left by half the panel width, 88, to centre it horizontally, and up by 122.
        guiOriginX = screenWidth / 2 - 88;
        guiOriginY = screenHeight / 2 - 122;
        mc.field_71446_o.func_110577_a(texture);

        int textureX = 256;
        int textureY = 256;

        /*
         * Main container
         */
        func_146110_a(guiOriginX, guiOriginY, 0, 0, 176, 256, textureX, textureY);

        /*
         *  top
         */
        func_73731_b(field_146289_q, "SHOP:", guiOriginX + 3, guiOriginY + 6, 0xbababa);
        func_73732_a(field_146289_q, container.title, guiOriginX + 105, guiOriginY + 6, 0xf9a72c);

        /*
         * bottom
         */
        func_73731_b(field_146289_q, "YOUR INVENTORY:", guiOriginX + 3, guiOriginY + 155, 0xbababa);


        /*
         * shop grid
         */
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 8; col++) {
                // Uses the same index formula as the click handler; slots past the end of the list
                // stay empty.
                if (container.items.size() > col + (page * 4 + row) * 8) {
                    ItemStack stack = container.items.get(col + (page * 4 + row) * 8).stack;
                    drawSlot(stack, guiOriginX + 8 + col * 18, guiOriginY + 20 + row * 18);
                }
            }
        }

        // The buttons are recreated on every frame, so their labels and enabled state follow the
        // latest selection, money and xp.
        field_146292_n.clear();
        // selected item info
        if (selected != null && selected.stack != null && selected.stack.func_77973_b() != null && !selected.stack.func_77973_b().func_77658_a().equals("item.nerfFoam")) {

            showItemInfo(selected);

            // Rebinds the panel texture and resets the colour after the text is drawn, before the
            // highlight is drawn from the texture.
            mc.field_71446_o.func_110577_a(texture);
            GL11.glColor4f(1, 1, 1, 1);

            // The max stack size goes on button 1's label, and buy uses the same value when button
            // 1 is pressed.
            int count = selected.stack.func_77976_d();

            // The highlight sprite at texture x 194 marks an affordable entry and the one at 176
            // an entry that is not. Its screen row is selected.row - page*4, which treats row as
            // counting across all pages.
            if (canBuySelectedItem()) {
                // selected
                func_146110_a(guiOriginX + 7 + selected.col * 18, guiOriginY + 19 + (selected.row - page * 4) * 18, 194, 0, 17, 17, textureX, textureY);
                field_146292_n.add(new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "BUY"));
                // BUY stays enabled once one unit is affordable, while BUY xN needs price*count;
                // for example, a price of 5 and a count of 16 need 80 money.
                if (hasEnoughMoney(count)) {
                    field_146292_n.add(new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x" + count));
                } else {
                    GuiButton button = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x" + count);
                    button.field_146124_l = false;
                    field_146292_n.add(button);
                }
            } else {
                //selected
                func_146110_a(guiOriginX + 7 + selected.col * 18, guiOriginY + 19 + (selected.row - page * 4) * 18, 176, 0, 17, 17, textureX, textureY);
                GuiButton button = new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "BUY");
                button.field_146124_l = false;
                GuiButton button2 = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x" + count);
                button2.field_146124_l = false;
                field_146292_n.add(button);
                field_146292_n.add(button2);
            }
        } else { // slot not selected
            if (sellected != null) {
                showOwnItemInfo(sellected);

                // The sell buttons are enabled only when the shop has an entry that matches the
                // stack.
                if (canSellSellected()) {
                    mc.field_71446_o.func_110577_a(texture);
                    // Row 3 is the hotbar, drawn at the fixed offset 224; the main rows start at
                    // 166 with an 18 step.
                    if (sellected.row == 3) {
                        func_146110_a(guiOriginX + 7 + sellected.col * 18, guiOriginY + 224, 194, 0, 17, 17, textureX, textureY);
                    } else {
                        func_146110_a(guiOriginX + 7 + sellected.col * 18, guiOriginY + 166 + (sellected.row) * 18, 194, 0, 17, 17, textureX, textureY);
                    }
                    field_146292_n.add(new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "SELL"));
                    field_146292_n.add(new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "SELL ALL"));
                } else {
                    mc.field_71446_o.func_110577_a(texture);
                    if (sellected.row == 3) {
                        func_146110_a(guiOriginX + 7 + sellected.col * 18, guiOriginY + 224, 176, 0, 17, 17, textureX, textureY);
                    } else {
                        func_146110_a(guiOriginX + 7 + sellected.col * 18, guiOriginY + 166 + (sellected.row) * 18, 176, 0, 17, 17, textureX, textureY);
                    }
                    GuiButton button = new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "SELL");
                    button.field_146124_l = false;
                    GuiButton button2 = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "SELL ALL");
                    button2.field_146124_l = false;
                    field_146292_n.add(button);
                    field_146292_n.add(button2);
                }
            } else {
                // With nothing selected, both buttons are shown disabled with the default buy
                // labels.
                GuiButton button = new GuiButton(0, guiOriginX + 9, guiOriginY + 131, 60, 20, "BUY");
                button.field_146124_l = false;
                GuiButton button2 = new GuiButton(1, guiOriginX + 106, guiOriginY + 131, 60, 20, "BUY x64");
                button2.field_146124_l = false;
                field_146292_n.add(button);
                field_146292_n.add(button2);
            }
        }
        /*
         * own inventory
         */
        // main inv
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The main slots 9 to 35 are drawn at the positions the click handler tests, one
                // pixel inside each hit area.
                ItemStack stack = inventory.func_70301_a(col + (row + 1) * 9);
                drawSlot(stack, guiOriginX + 8 + col * 18, guiOriginY + 167 + row * 18);
            }
        }

        // action bar
        for (int col = 0; col < 9; col++) {
            ItemStack stack = inventory.func_70301_a(col);
            drawSlot(stack, guiOriginX + 8 + col * 18, guiOriginY + 225);
        }

        GL11.glDisable(GL11.GL_BLEND);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * True when container.findItem returns a shop entry for sellected.
     */
    private boolean canSellSellected() {
        ShopItem item = container.findItem(sellected);
        if (item == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the name and sellPrice of the matching entry; the level line is fixed text.
     */
    private void showOwnItemInfo(ShopItem ownItem) {
        ShopItem item = container.findItem(sellected);
        if (item == null) {
            func_73731_b(field_146289_q, "This item can not be sold here", guiOriginX + 6, guiOriginY + 97, 0xFF0000);
        } else {
            func_73731_b(field_146289_q, item.stack.func_82833_r(), guiOriginX + 6, guiOriginY + 97, 0xFFFFFF);
            func_73732_a(field_146289_q, item.sellPrice + "$", guiOriginX + 38, guiOriginY + 115, 0x00a900);
            func_73732_a(field_146289_q, "Lvl: 1", guiOriginX + 135, guiOriginY + 115, 0x00a900);
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        super.func_146284_a(button);
        // Id 0 passes 1; id 1 passes 64, which buy turns into the max stack size when buying and
        // into sell-all when selling.
        switch (button.field_146127_k) {
            case 0:
                buy(1);
                break;
            case 1:
                buy(64);
                break;
        }
    }

    private void buy(int amount) {
        try {
            if (selected != null) {
                // The command and the local deduction use the item's max stack size, so both match
                // the "BUY xN" label. For example, with a max stack of 16 and a price of 5, a click
                // on button 1 buys 16 and deducts 80.
                amount = amount == 64 ? (selected.stack != null ? selected.stack.func_77976_d() : amount) : amount;
                // The command is shop buy followed by id:damage and the amount, and money is
                // lowered locally by price*amount without waiting for the server.
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(selected.stack.func_77973_b()) + ":" + selected.stack.func_77960_j() + " " + amount));
                // The chained assignment keeps container.money and GuiStatus.money equal.
                GuiStatus.money = container.money = container.money - selected.price * amount;
            } else if (sellected != null) {
                ShopItem item = container.findItem(sellected);
                // Turns the stored row back into a slot index: row 3 becomes 0, so hotbar col 4 is
                // slot 4, and main row 1, col 2 is 2 + 2*9 = 20.
                int row = sellected.row == 3 ? 0 : sellected.row + 1;
                // With no matching entry, buy returns before any packet or sound.
                if (item == null) return;

                if (amount == 1) {
                    MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/shop sell " + Item.func_150891_b(sellected.stack.func_77973_b()) + ":" + sellected.stack.func_77960_j() + " 1 " + ((sellected.col + row * 9))));
                    // sellPrice is truncated to an int before it is added.
                    GuiStatus.money = container.money = container.money + (int) (item.sellPrice);
                    // The slot is read before the server applies the sale, so a stack of one or
                    // fewer means it is about to empty, and sellected is cleared.
                    if (mc.field_71439_g.field_71071_by.func_70301_a(sellected.col + row * 9).field_77994_a <= 1)
                        sellected = null;
                } else {
                    MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/shop sell " + Item.func_150891_b(sellected.stack.func_77973_b()) + ":" + sellected.stack.func_77960_j() + " all"));
                    // Adds (int) sellPrice times the total of every stack of the same Item in all
                    // 36 slots; a sellPrice of 2.5 and 10 items adds 2*10 = 20.
                    int count = countItemInInv(sellected.stack.func_77973_b());
                    GuiStatus.money = container.money = container.money + (int) item.sellPrice * count;
                    sellected = null;
                }
            }
            // Reached after a buy, after either sell, and when neither field is set.
            EntityPlayerSP player = mc.field_71439_g;
            player.func_85030_a("mcb:shop_buy", 1, 1);

        } catch (Exception e) {
            // Any exception is shown to the player in chat and printed.
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
            e.printStackTrace();
        }
    }

    /**
     * Sums the stack sizes over main slots 9 to 35 and hotbar slots 0 to 8 whose Item is the same
     * instance, whatever their damage value.
     */
    private int countItemInInv(Item item) {
        int total = 0;
        // main inv
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                ItemStack stack = inventory.func_70301_a(col + (row + 1) * 9);
                if (stack != null && stack.func_77973_b() == item) {
                    total = total + stack.field_77994_a;
                }
            }
        }
        // action bar
        for (int col = 0; col < 9; col++) {
            ItemStack stack = inventory.func_70301_a(col);
            if (stack != null && stack.func_77973_b() == item) {
                total = total + stack.field_77994_a;
            }
        }
        return total;
    }

    private boolean canBuySelectedItem() {
        if (hasEnoughMoney(1) && hasEnoughXP()) {
            return true;
        }
        return false;
    }

    private boolean hasEnoughXP() {
        // Fails only when the required xp is non-zero and above container.xp; xp 5 against 3
        // fails, and 5 against 5 passes.
        if (selected.xp > container.xp && selected.xp != 0) {
            return false;
        } else {
            return true;
        }
    }


    private boolean hasEnoughMoney(int amount) {
        // Compares the total cost price*amount with container.money, and an equal amount is
        // enough.
        if (selected.price * amount > container.money) {
            return false;
        } else {
            return true;
        }
    }

    private void drawSlot(ItemStack stack, int x, int y) {
        // Skips null stacks and item.nerfFoam; lighting is set up before each item is rendered,
        // and the second render call draws the stack overlay.
        if (stack != null && stack.func_77973_b() != null && !stack.func_77973_b().func_77658_a().equals("item.nerfFoam")) {
            RenderHelper.func_74520_c();
            itemRenderer.func_175042_a(stack, x, y);
            itemRenderer.func_180453_a(field_146289_q, stack, x, y, null);
        }
    }

    /**
     * Returning false keeps the game running while the shop is open.
     */
    public boolean func_73868_f() {
        return false;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Escape and the bound key from the game settings both close the screen through the
        // player; other keys do nothing, since the superclass handler is not called.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()) {
            mc.field_71439_g.func_71053_j();
        }
    }
}

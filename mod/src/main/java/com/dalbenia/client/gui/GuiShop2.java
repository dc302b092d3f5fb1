/*
 * Shows a shop screen: a 2×9 grid of entries from a ShopContainer, an info panel and two action
 * buttons that send shop commands to the server. Each frame the render method recomputes the panel
 * origin and draws the grid. It then rebuilds the button list from scratch, based on whether a
 * shop entry (selected) or an item to sell (sellected) is set and whether it can be afforded or
 * sold. Clicks map a grid cell to an index into container.items, set selected and clear sellected.
 * Button ids 0 and 1 both lead to buy, which sends a command packet and at once adjusts the money
 * held in the container and in GuiStatus.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.FlansMod;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.blocks.BlockRegistry;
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
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiShop2
extends GuiScreen {
    /**
     * The sheet is 211 by 218, the same values as textureX and textureY. The background comes from
     * its left 175 columns, and the 17×17 slot highlights come from u 176 and u 194.
     */
    private static final ResourceLocation texture;
    private Minecraft mc;
    private static RenderItem itemRenderer;
    private InventoryPlayer inventory;
    private ShopContainer container;
    /**
     * Each page skips 4 rows of 9 entries in container.items, but only 2 rows are drawn, so page 1
     * would start at index 36. Only the constructor assigns it.
     */
    private int page;
    /**
     * The panel's top-left corner is recomputed by the render method every frame and read by the
     * click handler, so clicks use the latest frame's layout.
     */
    private int guiOriginX;
    private int guiOriginY;
    private static final int textureX = 211;
    private static final int textureY = 218;
    private int scroll;
    /**
     * Shop entry picked in the grid. When it is set and is not a nerfFoam item, it takes priority
     * over sellected in the render method.
     */
    private ShopItem selected;
    /**
     * Item from the player's own inventory offered for sale. Its row and col locate it, with row 3
     * meaning the hotbar strip.
     */
    private ShopItem sellected;

    public GuiShop2(InventoryPlayer playerinventory, ShopContainer container) {
        this.mc = FMLClientHandler.instance().getClient();
        itemRenderer = this.mc.func_175599_af();
        this.inventory = playerinventory;
        this.page = 0;
        this.container = container;
        // Copies the container's xp and money into GuiStatus's static fields so they match the
        // shop when the screen opens. After that, buy keeps the money in step.
        GuiStatus.xp = container.xp;
        GuiStatus.money = container.money;
    }

    public void func_73866_w_() {
        super.func_73866_w_();
    }

    /**
     * Only mouse buttons 0 and 1 pick an entry. Coordinates are made relative to the panel, then
     * the 2×9 cells are tested in order. The first cell whose box contains the point ends the
     * search, whether or not it yields an entry.
     */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton != 0 && mouseButton != 1) {
            return;
        }
        int x = mouseX - this.guiOriginX;
        int y = mouseY - this.guiOriginY;
        int row = 0;
        outer: while (row < 2) {
            int col = 0;
            while (col < 9) {
                // Each hit box is 20 pixels wide on an 18-pixel step, so the lower col, which is
                // tested first, takes the shared strip. For example, x = 26 fits col 0 (7 < 26 <
                // 27) and col 1 (25 < 26 < 45) but selects col 0.
                if (x > 7 + col * 18 && x < 27 + col * 18 && y > 19 + row * 18 && y < 39 + row * 18) {
                    // Index = col + (page*4 + row)*9, so on page 0, row 1 col 3 gives 12. A cell
                    // past the list end, a null entry or an entry without a stack leaves the
                    // current choice unchanged.
                    if (this.container.items.size() <= col + (this.page * 4 + row) * 9) break outer;
                    ShopItem item = this.container.items.get(col + (this.page * 4 + row) * 9);
                    if (item == null || item.stack == null) break outer;
                    this.selected = item;
                    // Picking a shop entry drops any pending sell choice, so the buy and sell
                    // panels never show together.
                    this.sellected = null;
                    break outer;
                }
                ++col;
            }
            ++row;
        }
    }

    private void showItemInfo(ShopItem item) {
        this.func_73731_b(this.field_146289_q, this.getCustomTitle(item.stack), this.guiOriginX + 9, this.guiOriginY + 65, 16777215);
        // The price is coloured by whether one unit is affordable, and the level by hasEnoughXP.
        // Both switch between the same pair of colours.
        this.func_73732_a(this.field_146289_q, String.valueOf(item.price) + "$", this.guiOriginX + 38, this.guiOriginY + 171, this.hasEnoughMoney(1) ? 43264 : 16711680);
        this.func_73732_a(this.field_146289_q, "Lvl: " + item.xp, this.guiOriginX + 135, this.guiOriginY + 171, this.hasEnoughXP() ? 43264 : 16711680);
        String desc = GuiShop2.getCustomDesc(item.stack);
        int i = 0;
        // Descriptions use \n as line breaks. Each piece is drawn 10 pixels below the previous
        // one, starting 78 pixels into the panel, so a six-line text has its last line at offset
        // 128.
        for (String s : desc.split("\n")) {
            this.func_73731_b(this.field_146289_q, s, this.guiOriginX + 7, this.guiOriginY + 78 + 10 * i, 14540253);
            ++i;
        }
    }

    /**
     * Compares the stack's item by identity against a fixed set of registered items and returns
     * the first match's text, already broken into short lines for showItemInfo. Any unmatched item
     * gets a request to update the client mod.
     */
    public static String getCustomDesc(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Item.func_111206_d("flansmod:smallChassis")) {
            return "Click a chest/door/button on\nyour faction territory to\nadd a codelock which can\nthen be unlocked with\nthe given PIN.";
        }
        if (item == Items.field_151012_L) {
            return "Hit locked chests/doors/\nvehicles to start picking the\nlock and inform all players\nwith giving them your current\ncoordinates. Can be used 3\ntimes and has a chance to fail.";
        }
        if (item == FlansMod.flag) {
            // baseRadius is read from GuiStatus on every call, so the text follows its current
            // value.
            return "Place the flag to mark your\nfaction territory and claim\nthe chunk the flag is in.\nOnly works within the base\nradius (" + GuiStatus.baseRadius + " blocks)";
        }
        if (item == Item.func_150898_a(FlansMod.spawner)) {
            return "Place this spawner to set your\nfaction outpost you can\nteleport to with\n'/f outpost'.";
        }
        if (item == Item.func_111206_d("flansmod:fuelCan")) {
            return "A simple fuel can\nthat powers\nyour vehicles.";
        }
        if (item == Item.func_111206_d("flansmod:ww2Parachute") || item == Item.func_111206_d("flansmod:mwParachute")) {
            return "This item should\nnot be missing\non any flight";
        }
        if (item == Item.func_111206_d("flansmod:flareGunAmmo")) {
            return "Counters AA\nmissiles when\nused in modern\naircrafts.";
        }
        if (item == Item.func_111206_d("flansmod:mwMedKit")) {
            return "A med kit that heals you on\nright-click. One kit gives\n10x 1 HP/sec";
        }
        if (item == Item.func_111206_d("flansmod:largeElectricEngine")) {
            return "A portable radar that locates\nfaction bases within 2000\nblocks. Each update (right\nclick) needs one battery.";
        }
        if (item == Item.func_111206_d("flansmod:sentryGun")) {
            return "This turret shoots enemy\nplayers and NPCs within a\ncertain range. Requires\nminigun ammo and can only\nbe destroyed with explosives.";
        }
        if (item == Item.func_111206_d("flansmod:dBattery")) {
            return "This item is required to update\nthe base radar.\nTo determine the exact location\nof your target you will need\nmultiple batteries.";
        }
        if (item == Item.func_111206_d("flansmod:blowTorch")) {
            return "This tool repairs\nyour vehicle\ncompletely.";
        }
        // A spawn egg matches only when the stack names the Survivor entity; the name is checked
        // for null before equals.
        if (item instanceof ItemMonsterPlacer && ItemMonsterPlacer.getEntityName(stack) != null && ItemMonsterPlacer.getEntityName(stack).equals("Survivor")) {
            return "A friendly NPC that\nattacks your enemies.\nRight-click to edit\nits equipment, change name\ntag or give orders.\nTrain its intelligence level by\ngiving diamonds.";
        }
        if (item == Item.func_150898_a(BlockRegistry.blockTimber)) {
            return "This block provides basic\nbase protection.\n- Resistant to explosives\n  if faction power is > 200\n- Can only be destroyed with\n  1+ C4";
        }
        if (item == Item.func_150898_a(BlockRegistry.blockConcrete) || item == Item.func_150898_a(BlockRegistry.blockExplosiveResistantGlass)) {
            return "This block provides advanced\nbase protection.\n- Resistant to explosives\n  if faction power is > 50\n- Can only be destroyed with\n  2+ C4";
        }
        if (item == Item.func_150898_a(BlockRegistry.blockSteel)) {
            return "This block provides superior\nbase protection.\n- Resistant to explosives\n  if faction power is > 0\n- Can only be destroyed with\n  4+ C4";
        }
        if (item == Item.func_150898_a(BlockRegistry.blockBulletproofGlass)) {
            return "This glass does not break\nfrom bullets and provides\nsimilar protection as the\nreinforced timber block.";
        }
        if (item == Item.func_150898_a(BlockRegistry.blockSafe)) {
            return "This safe can hold up to\n$50,000 and can be locked\nwith a PIN\n- Resistant to lockpicks\n  if faction power is > 50";
        }
        if (item == BlockRegistry.itemSteelDoor) {
            return "This door provides superior\nbase protection.\n- Resistant to lockpicks\n  if faction power is > 50\n- Can only be opened with\n  the correct PIN";
        }
        return "- Please update your client mod";
    }

    /**
     * Uses the same identity checks as getCustomDesc for a smaller set of items. Any other item
     * takes the name of a new stack built from the item alone, so anything carried only by the
     * given stack plays no part.
     */
    private String getCustomTitle(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Item.func_111206_d("flansmod:smallChassis")) {
            return "Codelock item";
        }
        if (item == Items.field_151012_L) {
            return "Lockpick tool";
        }
        if (item == FlansMod.flag) {
            return "Faction territory flag";
        }
        if (item == Item.func_150898_a(FlansMod.spawner)) {
            return "Faction outpost spawner";
        }
        if (item == Item.func_111206_d("flansmod:largeElectricEngine")) {
            return "Portable base radar";
        }
        if (item instanceof ItemMonsterPlacer && ItemMonsterPlacer.getEntityName(stack) != null && ItemMonsterPlacer.getEntityName(stack).equals("Survivor")) {
            return "Personal friendly NPC";
        }
        return new ItemStack(item).func_82833_r();
    }

    /**
     * Rebuilds the whole view each frame: origin, grid, info panel and the button list. The list
     * is cleared and refilled, so only buttons for the current choice exist.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        ScaledResolution scaledResolution = new ScaledResolution(this.mc);
        int w = scaledResolution.func_78326_a();
        int h = scaledResolution.func_78328_b();
        this.func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Centres the panel; for example, a scaled width of 427 and height of 240 give an origin
        // of (108, 11).
        int x = this.guiOriginX = w / 2 - 105;
        int y = this.guiOriginY = h / 2 - 109;
        this.mc.field_71446_o.func_110577_a(texture);
        this.func_146110_a(this.guiOriginX, this.guiOriginY, 0.0f, 0.0f, 175, 218, 211.0f, 218.0f);
        this.func_73731_b(this.field_146289_q, "SHOP:", this.guiOriginX + 3, this.guiOriginY + 6, 12237498);
        this.func_73732_a(this.field_146289_q, this.container.title, this.guiOriginX + 105, this.guiOriginY + 6, 16361260);
        int row = 0;
        while (row < 2) {
            int col = 0;
            while (col < 9) {
                ItemStack stack;
                // Only the list size is checked here, so cells past the end stay empty. drawSlot
                // skips null stacks and nerfFoam items.
                if (this.container.items.size() > col + (this.page * 4 + row) * 9) {
                    stack = this.container.items.get(col + (this.page * 4 + row) * 9).stack;
                    this.drawSlot(stack, x + 8 + col * 18, y + 20 + row * 18);
                }
                ++col;
            }
            ++row;
        }
        this.field_146292_n.clear();
        // A nerfFoam selection counts as no selection and falls through to the sell branch or to
        // the disabled BUY buttons.
        if (this.selected != null && this.selected.stack != null && this.selected.stack.func_77973_b() != null && !this.selected.stack.func_77973_b().func_77658_a().equals("item.nerfFoam")) {
            this.showItemInfo(this.selected);
            if (this.canBuySelectedItem()) {
                this.mc.field_71446_o.func_110577_a(texture);
                // The highlight uses the ShopItem's own row and col, shifted up by page*4 rows. It
                // uses the u 194 image when buying is possible and u 176 otherwise.
                this.func_146110_a(x + 7 + this.selected.col * 18, y + 19 + (this.selected.row - this.page * 4) * 18, 194.0f, 0.0f, 17, 17, 211.0f, 218.0f);
                this.field_146292_n.add(new GuiButton(0, this.guiOriginX + 9, this.guiOriginY + 189, 60, 20, "BUY"));
                // BUY x64 stays in the list but gets field_146124_l set to false when 64 units
                // cost more than container.money.
                if (this.hasEnoughMoney(64)) {
                    this.field_146292_n.add(new GuiButton(1, this.guiOriginX + 106, this.guiOriginY + 189, 60, 20, "BUY x64"));
                } else {
                    GuiButton buy3 = new GuiButton(1, this.guiOriginX + 106, this.guiOriginY + 189, 60, 20, "BUY x64");
                    buy3.field_146124_l = false;
                    this.field_146292_n.add(buy3);
                }
            } else {
                this.mc.field_71446_o.func_110577_a(texture);
                this.func_146110_a(x + 7 + this.selected.col * 18, y + 19 + (this.selected.row - this.page * 4) * 18, 176.0f, 0.0f, 17, 17, 211.0f, 218.0f);
                GuiButton buy1 = new GuiButton(0, this.guiOriginX + 9, this.guiOriginY + 189, 60, 20, "BUY");
                buy1.field_146124_l = false;
                GuiButton buy2 = new GuiButton(1, this.guiOriginX + 106, this.guiOriginY + 189, 60, 20, "BUY x64");
                buy2.field_146124_l = false;
                this.field_146292_n.add(buy1);
                this.field_146292_n.add(buy2);
            }
        } else if (this.sellected != null) {
            this.showOwnItemInfo(this.sellected);
            if (this.canSellSellected()) {
                this.mc.field_71446_o.func_110577_a(texture);
                // Row 3 sits in a separate strip at y + 224. Rows 0 to 2 stack from y + 166 on an
                // 18-pixel step, so row 2 lands at y + 202.
                if (this.sellected.row == 3) {
                    this.func_146110_a(x + 7 + this.sellected.col * 18, y + 224, 194.0f, 0.0f, 17, 17, 211.0f, 218.0f);
                } else {
                    this.func_146110_a(x + 7 + this.sellected.col * 18, y + 166 + this.sellected.row * 18, 194.0f, 0.0f, 17, 17, 211.0f, 218.0f);
                }
                this.field_146292_n.add(new GuiButton(0, this.guiOriginX + 9, this.guiOriginY + 189, 60, 20, "SELL"));
                this.field_146292_n.add(new GuiButton(1, this.guiOriginX + 106, this.guiOriginY + 189, 60, 20, "SELL ALL"));
            } else {
                this.mc.field_71446_o.func_110577_a(texture);
                if (this.sellected.row == 3) {
                    this.func_146110_a(x + 7 + this.sellected.col * 18, y + 224, 176.0f, 0.0f, 17, 17, 211.0f, 218.0f);
                } else {
                    this.func_146110_a(x + 7 + this.sellected.col * 18, y + 166 + this.sellected.row * 18, 176.0f, 0.0f, 17, 17, 211.0f, 218.0f);
                }
                GuiButton buy1 = new GuiButton(0, this.guiOriginX + 9, this.guiOriginY + 189, 60, 20, "SELL");
                buy1.field_146124_l = false;
                GuiButton buy2 = new GuiButton(1, this.guiOriginX + 106, this.guiOriginY + 189, 60, 20, "SELL ALL");
                buy2.field_146124_l = false;
                this.field_146292_n.add(buy1);
                this.field_146292_n.add(buy2);
            }
        } else {
            // With nothing chosen, both BUY buttons are still added with field_146124_l false, so
            // ids 0 and 1 exist in every state.
            GuiButton buy1 = new GuiButton(0, this.guiOriginX + 9, this.guiOriginY + 189, 60, 20, "BUY");
            buy1.field_146124_l = false;
            GuiButton buy2 = new GuiButton(1, this.guiOriginX + 106, this.guiOriginY + 189, 60, 20, "BUY x64");
            buy2.field_146124_l = false;
            this.field_146292_n.add(buy1);
            this.field_146292_n.add(buy2);
        }
        GL11.glDisable(GL11.GL_BLEND);
        // The super call comes after the button list is refilled, so it works with this frame's
        // buttons.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Selling is possible exactly when container.findItem matches sellected to a shop entry.
     */
    private boolean canSellSellected() {
        ShopItem item = this.container.findItem(this.sellected);
        if (item == null) {
            return false;
        }
        return true;
    }

    /**
     * Looks up sellected through findItem. With no match, only a refusal line is drawn; otherwise
     * the entry's name, its sellPrice and a fixed level of 1 are shown.
     */
    private void showOwnItemInfo(ShopItem ownItem) {
        ShopItem item = this.container.findItem(this.sellected);
        if (item == null) {
            this.func_73731_b(this.field_146289_q, "This item can not be sold here", this.guiOriginX + 6, this.guiOriginY + 46, 16711680);
        } else {
            this.func_73731_b(this.field_146289_q, item.stack.func_82833_r(), this.guiOriginX + 6, this.guiOriginY + 46, 16777215);
            this.func_73732_a(this.field_146289_q, String.valueOf(item.sellPrice) + "$", this.guiOriginX + 38, this.guiOriginY + 115, 43264);
            this.func_73732_a(this.field_146289_q, "Lvl: 1", this.guiOriginX + 135, this.guiOriginY + 115, 43264);
        }
    }

    /**
     * Button id 0 calls buy(1) and id 1 calls buy(64); any other id does nothing here.
     */
    protected void func_146284_a(GuiButton button) throws IOException {
        super.func_146284_a(button);
        switch (button.field_146127_k) {
            case 0: {
                this.buy(1);
                break;
            }
            case 1: {
                this.buy(64);
            }
        }
    }

    /**
     * amount is the quantity: 1 for button 0, 64 for button 1. On the sell path, any value other than 1
     * sends "all" instead of a count.
     */
    private void buy(int amount) {
        // Any exception while sending or updating is reported to the player in chat and printed.
        // The sound is then skipped.
        try {
            if (this.selected != null) {
                // The command carries the value Item.func_150891_b gives for the stack's item,
                // followed by the amount, for example "shop buy <n> 64".
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(this.selected.stack.func_77973_b()) + " " + amount));
                // The local balance and GuiStatus drop at once without waiting for a reply; price
                // 25 with amount = 64 takes off 1600.
                GuiStatus.money = this.container.money = this.container.money - this.selected.price * amount;
            } else if (this.sellected != null) {
                ShopItem item = this.container.findItem(this.sellected);
                // row 3 is the hotbar, which maps to the first inventory row
                int row = this.sellected.row == 3 ? 0 : this.sellected.row;
                // A sell item the shop cannot match is not sent, and no sound plays.
                if (item == null) {
                    return;
                }
                if (amount == 1) {
                    // A single sale sends the slot col + row*9: row 2 col 4 is slot 22, and hotbar
                    // col 4 is slot 4.
                    MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop sell " + Item.func_150891_b(this.sellected.stack.func_77973_b()) + " 1 " + (this.sellected.col + row * 9)));
                    GuiStatus.money = this.container.money = this.container.money + (int)item.sellPrice;
                } else {
                    MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop sell " + Item.func_150891_b(this.sellected.stack.func_77973_b()) + " all"));
                    // The local credit for "all" counts matching items with countItemInInv.
                    // sellPrice is cast to int before multiplying, so a fractional price loses its
                    // fraction first: 2.5 with 10 items adds 20.
                    int count = this.countItemInInv(this.sellected.stack.func_77973_b());
                    GuiStatus.money = this.container.money = this.container.money + (int)item.sellPrice * count;
                }
            }
            // The sound plays after whichever path ran, including when neither selected nor
            // sellected is set.
            EntityPlayerSP player = this.mc.field_71439_g;
            player.func_85030_a("mcb:shop_buy", 1.0f, 1.0f);
        }
        catch (Exception e) {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
            e.printStackTrace();
        }
    }

    /**
     * Totals the stack sizes of item across the 27 main slots (indices 9 to 35), then the hotbar
     * (0 to 8); no other slots are read. For example, ten in slot 2 and twenty in slot 15 give 30.
     */
    private int countItemInInv(Item item) {
        int count = 0;
        int row = 0;
        while (row < 3) {
            int col = 0;
            while (col < 9) {
                // (row + 1)*9 skips the hotbar indices, so row 0 col 0 reads slot 9.
                ItemStack stack = this.inventory.func_70301_a(col + (row + 1) * 9);
                if (stack != null && stack.func_77973_b() == item) {
                    count += stack.field_77994_a;
                }
                ++col;
            }
            ++row;
        }
        ItemStack stack;
        int col = 0;
        while (col < 9) {
            stack = this.inventory.func_70301_a(col);
            if (stack != null && stack.func_77973_b() == item) {
                count += stack.field_77994_a;
            }
            ++col;
        }
        return count;
    }

    private boolean canBuySelectedItem() {
        // Buying needs both one unit's price and the level requirement to be met. Like
        // hasEnoughMoney and hasEnoughXP, it reads selected, so it must only run while selected is
        // set.
        if (this.hasEnoughMoney(1) && this.hasEnoughXP()) {
            return true;
        }
        return false;
    }

    private boolean hasEnoughXP() {
        // A required xp of 0 always passes, even when container.xp is negative. Otherwise, a
        // requirement equal to container.xp is enough.
        return this.selected.xp <= this.container.xp || this.selected.xp == 0;
    }

    private boolean hasEnoughMoney(int amount) {
        // Equal cost passes: a price of 25 with 1600 money allows x64 exactly.
        if (this.selected.price * amount > this.container.money) {
            return false;
        }
        return true;
    }

    private void drawSlot(ItemStack stack, int x, int y) {
        // Null stacks and nerfFoam items are not drawn, so those cells look empty.
        if (stack != null && stack.func_77973_b() != null && !stack.func_77973_b().func_77658_a().equals("item.nerfFoam")) {
            RenderHelper.func_74520_c();
            itemRenderer.func_175042_a(stack, x, y);
            itemRenderer.func_180453_a(this.field_146289_q, stack, x, y, null);
        }
    }

    public boolean func_73868_f() {
        return false;
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        // Only Escape and the key code of the binding reached through mc.field_71474_y close the
        // screen. The super method is not called, so no other key reaches the base handler.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()) {
            this.mc.field_71439_g.func_71053_j();
        }
    }

    static {
        // Loaded from the mcb domain. Every texture draw here passes 211 by 218 as the sheet size,
        // so the image must have those proportions.
        texture = new ResourceLocation("mcb", "gui/shop2.png");
    }
}

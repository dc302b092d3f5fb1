/*
 * Shows a vehicle shop screen. The second constructor keeps only the driveable types that the shop
 * container sells, sorts them by price, and sets aside every shop item that is neither an
 * ItemVehicle nor an ItemPlane as an "extra" in a side column. The static selectedBlueprint holds
 * the selection: zero or above is an index into dTypes, and a negative value n is entry -n-1 of
 * extras. Clicks set it, the drawing method reads it to show the model, stats, cost and PIN field,
 * and the button handler sends a "shop buy" PacketCommand for it, then lowers the locally known
 * money.
 */
package com.dalbenia.client.gui;

import com.flansmod.client.ColorUtils;
import com.flansmod.client.FlansModResourceHandler;
import com.flansmod.common.driveables.DriveableType;
import com.flansmod.common.driveables.EnumDriveablePart;
import com.flansmod.common.driveables.ItemPlane;
import com.flansmod.common.driveables.ItemVehicle;
import com.flansmod.common.driveables.PlaneType;
import com.flansmod.common.driveables.VehicleType;
import com.flansmod.common.driveables.mechas.MechaType;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;
import com.dalbenia.network.PacketCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiShopVehicles extends GuiScreen
{
    private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/driveableCrafting.png");
    private InventoryPlayer inventory;
    private Minecraft mc;
    private World world;
    private int x, y, z;
    /**
     * Static, yet every construction reassigns it from the client, so all instances share the most
     * recent renderer.
     */
    private static RenderItem itemRenderer;

    private int guiOriginX;
    private int guiOriginY;

    /**
     * Static, so the grid page survives reopening the screen. One step moves the grid by one row
     * of eight entries.
     */
    private static int blueprintsScroll = 0;
    private int recipeScroll = 0;
    /**
     * Static and kept across openings, while dTypes is rebuilt per instance. Drawing and click
     * code therefore compare it with dTypes.size() before indexing.
     */
    private static int selectedBlueprint = 0;

    private float spinner = 0;
    /**
     * Recomputed on each draw; together with isVaildPin it decides whether the Buy button is
     * enabled.
     */
    private boolean canCraft = false;
    private GuiTextField pinField;
    /**
     * Index into ColorUtils' colorList. Zero draws the model untinted, and any slot click resets
     * it to zero.
     */
    private int currentColor = 0;
    ShopContainer container;
    /**
     * The clone is shallow, so removing and sorting here leaves the global DriveableType.types
     * list as it was.
     */
    ArrayList<DriveableType> dTypes = (ArrayList<DriveableType>) DriveableType.types.clone();
    ArrayList<ShopItem> extras = new ArrayList<ShopItem>();

    public GuiShopVehicles(InventoryPlayer playerinventory, World worldIn, int posX, int posY, int posZ)
    {
        this.inventory = playerinventory;
        this.mc = FMLClientHandler.instance().getClient();
        this.itemRenderer = mc.func_175599_af();
        this.world = worldIn;
        this.x = posX;
        this.y = posY;
        this.z = posZ;
    }

    public GuiShopVehicles(InventoryPlayer playerinventory, EntityPlayerSP player, ShopContainer shopContainer)
    {
        // Chains to the first constructor with the player's world and the player's position, each
        // coordinate truncated by the int cast.
        this(playerinventory, player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
        container = shopContainer;
        // Final so the anonymous comparator can capture it; after the unsold types are removed,
        // every type left in dTypes has an entry here.
        final HashMap<DriveableType, Double> prices = new HashMap<DriveableType, Double>();

        ArrayList<DriveableType> unsold = new ArrayList<DriveableType>();

        // Unsold types are gathered and removed after the loop, because removing from dTypes
        // inside this for-each would throw ConcurrentModificationException.
        for (DriveableType d : dTypes)
        {
            ShopItem sel = container.findItemAnyMeta(d.item);
            if (sel == null)
                unsold.add(d);
            else
            {
                prices.put(d, sel.price);
            }
        }

        dTypes.removeAll(unsold);

        // Sorts ascending by price, using the price difference cast to int. Prices 1500.0 and
        // 2000.5 give (int)-500.5 = -500, so the cheaper type comes first. Prices less than one
        // apart, such as 10.4 and 10.9, truncate to 0 and compare as equal.
        dTypes.sort(new Comparator<DriveableType>()
        {
            @Override
            public int compare(DriveableType d, DriveableType d2)
            {
                return (int) (prices.get(d) - prices.get(d2));
            }
        });
        for (ShopItem item : shopContainer.items)
        {
            if (!(item.stack.func_77973_b() instanceof ItemVehicle) && !(item.stack.func_77973_b() instanceof ItemPlane))
            {
                extras.add(item);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // Drawing reaches this button as entry 0 of field_146292_n, and func_146284_a recognises
        // it by id 0.
        this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 + 22, this.field_146295_m / 2 + 49, 40, 20, "Buy"));

        // Key repeat stays on until func_146281_b turns it off again.
        Keyboard.enableRepeatEvents(true);

        this.pinField = new GuiTextField(0, this.field_146289_q, this.field_146294_l / 2 + 21, this.field_146295_m / 2 + 30, 40, this.field_146289_q.field_78288_b + 2);
        // The 4 matches the four-character length that isVaildPin demands.
        this.pinField.func_146203_f(4);
        this.pinField.func_146185_a(true);
        this.pinField.func_146189_e(true);
        this.pinField.func_146195_b(true);
        this.pinField.func_146193_g(16777215);
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        // Acts only for button 0 with a valid PIN. An extra is bought as "shop buy <item id> 1"
        // and the screen stays open. A driveable adds the PIN and the colour index, then calls
        // func_71053_j on the player, the same call the Escape handler makes.
        if (button.field_146127_k == 0 && isVaildPin())
        {
            if (selectedBlueprint < 0)
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(extras.get(-selectedBlueprint - 1).stack.func_77973_b()) + " " + 1));
            else
            {
                String pin = pinField.func_146179_b();
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(dTypes.get(selectedBlueprint).item) + " " + 1 + " " + pin + " " + currentColor));
                Minecraft.func_71410_x().field_71439_g.func_71053_j();
            }

            // The money is lowered locally right after sending, without waiting for a reply, and
            // both container.money and GuiStatus.money receive the new value. An extra's price
            // comes from its stored ShopItem, while a driveable's price is looked up again with
            // findItemAnyMeta.
            if (selectedBlueprint < 0)
                GuiStatus.money = container.money = container.money - extras.get(-selectedBlueprint - 1).price;
            else
                GuiStatus.money = container.money = container.money - container.findItemAnyMeta(dTypes.get(selectedBlueprint).item).price;
        }
    }

    /**
     * A null item, which is what findItemAnyMeta returns for an unlisted type, is never buyable.
     */
    private boolean canBuy(ShopItem it)
    {
        if (it == null)
            return false;
        return hasEnoughXp(it) && hasEnoughMoney(it);
    }

    public boolean hasEnoughMoney(ShopItem it)
    {
        // Equal amounts count as enough, so money 500 meets price 500.
        return container.money >= it.price;
    }

    public boolean hasEnoughXp(ShopItem it)
    {
        // A requirement of 0 always passes, whatever container.xp holds.
        return container.xp >= it.xp || it.xp == 0;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        ScaledResolution scaledResolution = new ScaledResolution(this.mc);
        int width = scaledResolution.func_78326_a();
        int height = scaledResolution.func_78328_b();

        func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        this.mc.field_71446_o.func_110577_a(this.texture);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Centres the 176×198 panel. With a scaled width of 427, for example, 427/2 - 88 = 125.
        guiOriginX = width / 2 - 88;
        guiOriginY = height / 2 - 99;

        this.func_73729_b(guiOriginX, guiOriginY, 0, 0, 176, 198);

        func_73731_b(this.field_146289_q, "SHOP:", this.guiOriginX + 3, this.guiOriginY + 5, 12237498);
        func_73732_a(this.field_146289_q, "Vehicle Shop", this.guiOriginX + 105, this.guiOriginY + 5, 16361260);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Extras sit in a column just right of the panel, 18 pixels per row. Only the selected
        // extra gets a background sprite, and which sprite depends on canBuy.
        for (int index = 0; index < extras.size(); index++)
        {
            this.mc.field_71446_o.func_110577_a(this.texture);
            this.func_73729_b(guiOriginX + 176, guiOriginY + 61 + 18 * index, 8, 17, 17, 18);

            ShopItem sel = extras.get(index);
            if (-index - 1 == selectedBlueprint)
            {
                boolean canCraft = canBuy(sel);
                if (canCraft)
                    this.func_73729_b(guiOriginX + 176, guiOriginY + 62 + 18 * index, 213, 11, 16, 16);
                else
                    this.func_73729_b(guiOriginX + 176, guiOriginY + 62 + 18 * index, 195, 11, 16, 16);

            }

            // The stack is rebuilt from the item alone, so the icon ignores the listed stack's
            // other data.
            drawSlotInventory(new ItemStack(sel.stack.func_77973_b()), guiOriginX + 177, guiOriginY + 62 + 18 * index);
        }

        // When no item has this registry name, only the icon is missing; the tooltip and colour
        // clicks still depend only on allowPainting and enablePainting.
        Item paintCan = Item.func_111206_d("flansmod:rainbowPaintcan");
        // Painting applies only to a selected driveable that is a PlaneType or VehicleType; a
        // selected extra or a mecha never qualifies.
        boolean allowPainting = selectedBlueprint >= 0 && selectedBlueprint < dTypes.size() && (dTypes.get(selectedBlueprint) instanceof PlaneType || dTypes.get(selectedBlueprint) instanceof VehicleType);

        boolean enablePainting = container.info > 0;

        final int paintCanX = guiOriginX + 86;
        final int paintCanY = guiOriginY + 151;

        if (allowPainting)
        {
            if (paintCan != null)
            {

                this.mc.field_71446_o.func_110577_a(this.texture);
                drawSlotInventory(new ItemStack(paintCan), paintCanX, paintCanY);

            }
        }

        int blueprintNumber;

        // Draws a 2×8 grid. Each cell shows entry blueprintsScroll*8 + 8*row + col, so scroll 1,
        // row 1, col 3 shows entry 19. Cells past the list, or whose type has no shop item, get
        // the empty sprite. The selected cell gets a sprite that depends on canBuy.
        for (int row = 0; row < 2; row++)
        {
            for (int col = 0; col < 8; col++)
            {
                blueprintNumber = blueprintsScroll * 8 + 8 * row + col;

                DriveableType selectedType = blueprintNumber < dTypes.size() ? dTypes.get(blueprintNumber) : null;

                this.mc.field_71446_o.func_110577_a(this.texture);

                if (selectedType == null || container.findItemAnyMeta(selectedType.item) == null)
                    this.func_73729_b(guiOriginX + 8 + (col) * 18, guiOriginY + 18 + (row) * 18, 177, 11, 16, 16);
                else if (blueprintNumber == selectedBlueprint)
                {
                    ShopItem sel = container.findItemAnyMeta(selectedType.item);
                    boolean canCraft = canBuy(sel);
                    if (canCraft)
                        this.func_73729_b(guiOriginX + 8 + (col) * 18, guiOriginY + 18 + (row) * 18, 213, 11, 16, 16);
                    else
                        this.func_73729_b(guiOriginX + 8 + (col) * 18, guiOriginY + 18 + (row) * 18, 195, 11, 16, 16);

                }
                if (blueprintNumber < dTypes.size())
                {
                    DriveableType blueprintType = dTypes.get(blueprintNumber);
                    drawSlotInventory(new ItemStack(blueprintType.item), guiOriginX + 8 + (col) * 18, guiOriginY + 18 + (row) * 18);
                }
            }
        }
        // Each draw call adds one, and the model turns spinner/5 degrees, so a full turn takes
        // 1800 calls.
        spinner += 1;

        // A selection past the list, such as a click on an empty slot, ends the frame here with
        // Buy disabled. The buttons' drawing, the tooltip and the GL reset below are then skipped.
        if (selectedBlueprint >= dTypes.size())
        {
            this.field_146292_n.get(0).field_146124_l = false;
            return;
        }

        // Reset before evaluating the selection, so a selection that is neither a driveable nor a
        // valid extra leaves Buy disabled.
        this.canCraft = false;

        final DriveableType selectedType = selectedBlueprint >= 0 ? dTypes.get(selectedBlueprint) : null;
        // Proceeds for any driveable, or for a negative selection that falls inside extras.
        if (selectedType != null || selectedBlueprint < 0 && -selectedBlueprint - 1 < extras.size() && extras.get(-selectedBlueprint - 1) != null)
        {

            if (selectedType != null)
            {

                GL11.glPushMatrix();
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
                GL11.glTranslatef(width / 2 - 46, height / 2 - 10, 100F);
                GlStateManager.func_179140_f();
                GlStateManager.func_179094_E();
                GlStateManager.func_179114_b(180.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.func_179114_b(0.0F, 0.0F, 1.0F, 0.0F);
                RenderHelper.func_74519_b();
                GlStateManager.func_179121_F();
                GlStateManager.func_179091_B();

                if (selectedType instanceof MechaType)
                {
                    GL11.glTranslatef(0, 15, 0);
                }

                // The scale grows with modelScale and shrinks with cameraDistance; modelScale 1
                // and cameraDistance 5 give 10. The negative x factor mirrors the model
                // horizontally.
                GL11.glScalef(-50F * selectedType.modelScale / selectedType.cameraDistance, 50F * selectedType.modelScale / selectedType.cameraDistance, 50F * selectedType.modelScale / selectedType.cameraDistance);
                GL11.glRotatef(180F, 0F, 0F, 1F);
                GL11.glRotatef(20F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(spinner / 5, 0, 1, 0);

                this.mc.field_71446_o.func_110577_a(FlansModResourceHandler.getTexture(selectedType));

                // Colour 0 keeps the plain white set earlier; any other entry tints the model with
                // its r, g and b values divided by 255.
                if (currentColor != 0)
                {
                    final ColorUtils.ColorName color = (ColorUtils.ColorName) ColorUtils.getInstance().colorList.get(currentColor);
                    GL11.glColor3f(color.r / 255F, color.g / 255F, color.b / 255F);
                }

                selectedType.model.render(selectedType);

                GL11.glDisable(GL11.GL_ALPHA_TEST);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                GL11.glPopMatrix();

                RenderHelper.func_74518_a();

                String recipeName = selectedType.name;
                // A name of more than 16 characters is cut to its first 15 plus "...", so a
                // 20-character name shows as 18 characters.
                if (recipeName.length() > 16)
                    recipeName = recipeName.substring(0, 15) + "...";
                func_73731_b(this.field_146289_q, recipeName, this.guiOriginX + 83, this.guiOriginY + 64, 16361260);

                // Armor comes first. The Guns and Passengers lines each appear exactly once, early
                // when the count is positive and at the end when it is zero. Only four lines are
                // drawn, so guns 2, cargo 4 and missiles 2 show Armor, Guns, Cargo and Missile,
                // and Passengers is cut off.
                ArrayList<String> info = new ArrayList<String>();

                info.add("Armor : " + selectedType.health.get(EnumDriveablePart.core).health);

                if (selectedType.ammoSlots() > 0)
                    info.add("Guns : " + selectedType.ammoSlots());
                if (selectedType.numCargoSlots > 0)
                    info.add((selectedType.numFlareSlots > 0 ? "Flare Slots : " : "Cargo Slots : ") + selectedType.numCargoSlots);
                if (selectedType.numMissileSlots > 0)
                    info.add((selectedType instanceof VehicleType ? "Shell Slots : " : "Missile Slots : ") + selectedType.numMissileSlots);
                if (selectedType.numBombSlots > 0)
                    info.add("Bomb Slots : " + selectedType.numBombSlots);
                if (selectedType.numPassengers > 0)
                    info.add("Passengers : " + selectedType.numPassengers);
                if (selectedType.numPassengers == 0)
                    info.add("Passengers : " + selectedType.numPassengers);
                if (selectedType.ammoSlots() == 0)
                    info.add("Guns : " + selectedType.ammoSlots());

                for (int i = 0; i < 4 && info.size() > i; i++)
                    func_73731_b(this.field_146289_q, info.get(i), this.guiOriginX + 83, this.guiOriginY + 74 + 10 * (i), 16777215);
            }

            // findItemAnyMeta may return null for a type, which shows the "not buyable" text instead of
            // cost and level.
            ShopItem sel = selectedType != null ? container.findItemAnyMeta(selectedType.item) : extras.get(-selectedBlueprint - 1);

            this.canCraft = canBuy(sel);

            if (sel != null)
            {
                if (selectedType == null)
                {
                    func_73731_b(this.field_146289_q, sel.stack.func_82833_r(), this.guiOriginX + 83, this.guiOriginY + 64, 16361260);
                    String description = GuiShop2.getCustomDesc(sel.stack);

                    int begin = 0;
                    for (String line : description.split("\n"))
                    {
                        func_73731_b(this.field_146289_q, line, this.guiOriginX + 83, this.guiOriginY + 74 + 10 * (begin++), 16777215);
                    }
                }

                func_73731_b(this.field_146289_q, "Cost:", this.guiOriginX + 10, this.guiOriginY + 130, 16777215);
                // Price and level are each drawn in one colour when the player meets the
                // requirement and in another colour when not.
                func_73732_a(this.field_146289_q, sel.price + " $", this.guiOriginX + 37, this.guiOriginY + 143, hasEnoughMoney(sel) ? 43264 : 16711680);

                func_73731_b(this.field_146289_q, "Level:", this.guiOriginX + 10, this.guiOriginY + 158, 16777215);
                func_73732_a(this.field_146289_q, "" + sel.xp, this.guiOriginX + 37, this.guiOriginY + 172, hasEnoughXp(sel) ? 43264 : 16711680);
            }
            else
            {
                func_73731_b(this.field_146289_q, "This vehicle", this.guiOriginX + 8, this.guiOriginY + 143, 16711680);
                func_73731_b(this.field_146289_q, "is not buyable", this.guiOriginX + 8, this.guiOriginY + 155, 16711680);
            }

            if (selectedType != null)
            {
                func_73731_b(this.field_146289_q, "PIN:", this.guiOriginX + 80, this.guiOriginY + 130, 16777215);
                func_73731_b(this.field_146289_q, "Remember the PIN to", this.guiOriginX + 69, this.guiOriginY + 176, 8947848);
                func_73731_b(this.field_146289_q, "(un)lock the vehicle!", this.guiOriginX + 69, this.guiOriginY + 186, 8947848);

                // The PIN field is drawn only for driveables, matching isVaildPin, which needs no
                // PIN for extras.
                this.pinField.func_146194_f();
            }
        }
        // When Buy is not allowed, the button is disabled and a greyed sprite with its own "Buy"
        // label is drawn at the button's place.
        if (this.canCraft && isVaildPin())
        {
            this.mc.field_71446_o.func_110577_a(this.texture);
            this.field_146292_n.get(0).field_146124_l = true;
        }
        else
        {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.mc.field_71446_o.func_110577_a(this.texture);
            this.func_73729_b(guiOriginX + 108, guiOriginY + 146, 176, 28, 44, 24);
            func_73731_b(this.field_146289_q, "Buy", this.guiOriginX + 121, this.guiOriginY + 154, 10526880);
            this.field_146292_n.get(0).field_146124_l = false;
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Hovering the paint can shows the colour name. With premium it also shows the extra cost,
        // price*(priceModifier - 1) truncated to int; price 10000 with modifier 1.25 gives $2500.
        if (allowPainting && mouseX >= paintCanX && mouseX <= paintCanX + 16 && mouseY >= paintCanY && mouseY <= paintCanY + 16)
        {
            final List<String> lines = new ArrayList<String>();

            lines.add(EnumChatFormatting.BLUE + "" + EnumChatFormatting.UNDERLINE + "Paintings:");
            final ColorUtils.ColorName col = (ColorUtils.ColorName) ColorUtils.getInstance().colorList.get(currentColor);

            lines.add(EnumChatFormatting.GOLD + "Color: " + col.name);
            lines.add("");

            if (enablePainting)
            {
                final double price = container.findItemAnyMeta(dTypes.get(selectedBlueprint).item).price;
                final double cost = price * (col.priceModifier - 1);
                lines.add(EnumChatFormatting.GREEN + "Extra cost: $" + (int) cost);
            }
            else
            {
                lines.add(EnumChatFormatting.RED + "This feature requires a premium rank");
            }
            func_146283_a(lines, mouseX, mouseY);
        }

        // Resets the GL and lighting state and the z levels the item rendering uses. The early
        // return for an out-of-range selection skips this reset.
        GlStateManager.func_179101_C();
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        this.field_73735_i = 0.0F;
        this.field_146296_j.field_77023_b = 0.0F;
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        RenderHelper.func_74519_b();
        GlStateManager.func_179091_B();
    }

    /**
     * Extras need no PIN. A driveable needs exactly four characters, each a digit 0-9: "0123"
     * passes and "12a4" fails. The length check runs first, so split("") never sees an empty
     * string here.
     */
    private boolean isVaildPin()
    {
        if (selectedBlueprint < 0)
            return true;
        if (this.pinField.func_146179_b().length() != 4)
            return false;

        for (String s : this.pinField.func_146179_b().split(""))
        {
            if (!"0123456789".contains(s))
                return false;
        }
        return true;
    }

    /**
     * Stacks with no item are skipped. Otherwise the item is drawn, then its overlay with no count
     * text.
     */
    private void drawSlotInventory(ItemStack stack, int x, int y)
    {

        if (stack == null || stack.func_77973_b() == null)
            return;
        this.itemRenderer.func_175042_a(stack, x, y);
        this.itemRenderer.func_180453_a(this.field_146289_q, stack, x, y, null);
    }

    /**
     * Escape or the key bound to field_151445_Q closes the screen. Any other key goes to the base
     * handler, with its IOException ignored, and then to pinField, even when an extra is selected.
     */
    protected void func_73869_a(char typedChar, int keyCode)
    {
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i())
        {
            this.mc.field_71439_g.func_71053_j();
        }
        else
        {
            try
            {
                super.func_73869_a(typedChar, keyCode);
            }
            catch (IOException e)
            {
            }
            this.pinField.func_146201_a(typedChar, keyCode);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        // Hit tests use coordinates relative to the panel origin stored by the last draw.
        int x = mouseX - this.guiOriginX;
        int y = mouseY - this.guiOriginY;

        int paintCanX;
        int paintCanY;
        boolean allowPainting;
        boolean enablePainting;

        // Both mouse buttons 0 and 1 select, scroll and change the colour.
        if (mouseButton == 0 || mouseButton == 1)
        {
            for (int index = 0; index < extras.size(); index++)
            {
                if (x >= 176 && x <= 176 + 18 && y >= 61 + 18 * index && y <= 61 + 18 * index + 18)
                {
                    currentColor = 0;

                    selectedBlueprint = -index - 1;
                }
            }

            for (int row = 0; row < 2; row++)
            {
                for (int col = 0; col < 8; col++)
                {

                    // Cells are 18 pixels apart, but the hit box is 19 pixels wide and 25 tall, so
                    // boxes overlap. The loop visits cells in order, and the last matching cell
                    // wins: y = 40 matches row 0 (18-42) and row 1 (36-60), so row 1 is chosen.
                    if (x >= 8 + col * 18 && x <= 26 + col * 18 && y >= 18 + 18 * row && y <= 42 + 18 * row)
                    {
                        currentColor = 0;

                        selectedBlueprint = blueprintsScroll * 8 + row * 8 + col;
                    }

                }
            }

            if (x >= 157 && x <= 168 && y >= 17 && y <= 32 && blueprintsScroll > 0)
            {
                this.blueprintsScroll--;
            }
            // Scrolls down only while entries remain past the 16 visible ones. With 20 types at
            // scroll 0, 16 < 20 moves the grid to scroll 1, showing entries 8-23.
            if (x >= 157 && x <= 168 && y >= 37 && y <= 53 && blueprintsScroll * 8 + 16 < dTypes.size())
            {
                this.blueprintsScroll++;
            }
            // A selection past the list, made by clicking an empty cell, ends handling here,
            // before any code below indexes dTypes with it.
            if (selectedBlueprint >= dTypes.size())
                return;

            if (x >= 83 && x <= 93 && y >= 141 && y <= 151 && recipeScroll > 0)
            {
                this.recipeScroll--;
            }
            if (x >= 83 && x <= 93 && y >= 177 && y <= 187)
            {
                DriveableType selectedType = selectedBlueprint >= 0 ? dTypes.get(selectedBlueprint) : null;
                if (selectedType != null && recipeScroll * 4 + 12 < selectedType.driveableRecipe.size())
                    this.recipeScroll++;
            }

            paintCanX = 86;
            paintCanY = 151;

            if (x >= paintCanX && x <= paintCanX + 16 && y >= paintCanY && y <= paintCanY + 16)
            {
                allowPainting = selectedBlueprint >= 0 && (dTypes.get(selectedBlueprint) instanceof PlaneType || dTypes.get(selectedBlueprint) instanceof VehicleType);

                enablePainting = container.info > 0;

                if (allowPainting && enablePainting)
                {
                    // Each click steps to the next colour and wraps from the last back to 0, which
                    // means no tint.
                    currentColor = (currentColor + 1) % ColorUtils.getInstance().colorList.size();
                }
            }
        }
    }

    public void func_73876_c()
    {
    }

    @Override
    public void func_146281_b()
    {
        super.func_146281_b();
        // Undoes the key repeat that func_73866_w_ turned on.
        Keyboard.enableRepeatEvents(false);
    }

    public boolean func_73868_f()
    {
        return false;
    }
}

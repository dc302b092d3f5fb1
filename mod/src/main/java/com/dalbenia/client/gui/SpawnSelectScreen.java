/*
 * Draws the death and spawn screen in one of three modes, chosen again on every frame: a
 * countdown, a paged welcome image, or a spawn-point picker. The picker's buttons are built once
 * in func_73866_w_ and are added back to field_146292_n only in picker mode. Clicks go through
 * func_146284_a, which stores the chosen index in the static selectedSpawn and sends a "/spawn
 * <index>" chat command. Because selectedSpawn, welcomeStage, helpShown and bedSpawnAvailable are
 * static, func_73866_w_ rebuilds the selection from them. Clicks in func_73864_a move through the
 * welcome pages and end them.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.MCBreakdownClient;

import java.io.IOException;
import java.text.DecimalFormat;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Screen shown while dead. It shows a countdown while GuiStatus.combatTime is in the
 * future, then welcome pages while welcomeStage is above 0, and otherwise the spawn picker. The
 * static fields keep their values across new instances of this screen.
 */
@SideOnly(Side.CLIENT)
public final class SpawnSelectScreen extends GuiScreen implements GuiYesNoCallback {
    /**
     * When false, drawZoneInfo draws nothing. The help button or finishing the welcome pages sets
     * it to true, and func_146281_b sets it back to false.
     */
    private static boolean helpShown = false;
    /**
     * Atlas sampled with a 269 by 944 texture size. The picker frames are 256 by 189 and stacked
     * vertically, so each one is chosen by a v offset that is a multiple of 189.
     */
    private static final ResourceLocation spawnTexture = new ResourceLocation("mcb", "gui/spawn.png");

    /**
     * Top-left corner of the drawn panel in scaled coordinates. func_73863_a recomputes it on
     * every frame, and func_73864_a reads it to hit-test welcome page 3, so a click before the
     * first draw sees 0.
     */
    private int guiLeft;
    private int guiTop;

    private GuiButton safezoneButton;
    private GuiButton pvpButton;
    private GuiButton warButton;
    private GuiButton wildernessButton;
    private GuiButton baseBedButton;
    private GuiButton spawnButton;
    private GuiButton closeButton;
    private GuiButton helpButton;
    /**
     * The one zone button with field_146124_l cleared. func_73863_a compares it by identity to
     * choose which overlay and description to draw.
     */
    private GuiButton selectedButton;

    /**
     * Zone index from 0 to 4 in button order: safezone, PVP, war, wilderness, base bed. It is set
     * only through getButtonIndex, so it stays within that range.
     */
    private static int selectedSpawn = 0;
    public static long respawnDelayEnd;
    /**
     * Two decimals with at least one integer digit, so 0.5 prints as "0.50".
     */
    private static DecimalFormat timeFormat = new DecimalFormat("#0.00");
    /**
     * 0 means the picker or countdown is shown. Values 1 to 3 pick a welcome page, and only
     * func_73864_a changes it.
     */
    private static int welcomeStage = 0;

    /**
     * Set after the last welcome page is passed, and it makes getSpawnCost return 0 for every
     * zone. It is not static, so it lasts only as long as this instance.
     */
    private boolean freeSpawn = false;
    /**
     * Switches the countdown label to "Spawning" once this instance has sent a /spawn command.
     */
    private boolean spawnRequested = false;
    /**
     * Decides whether the spawn button is enabled when the base bed (index 4) is selected. The
     * other zones ignore it.
     */
    public static boolean bedSpawnAvailable = false;


    @Override
    public final void func_73866_w_() {
        super.func_73866_w_();
        // Positions are relative to the screen centre. The five zone buttons are stacked 25 pixels
        // apart, starting 60 above the centre.
        this.safezoneButton = new GuiButton(0, field_146294_l / 2 + 55, field_146295_m / 2 - 60, 65, 20, "Safezone");
        this.pvpButton = new GuiButton(1, field_146294_l / 2 + 55, field_146295_m / 2 - 35, 65, 20, "PVP arena");
        this.warButton = new GuiButton(2, field_146294_l / 2 + 55, field_146295_m / 2 - 10, 65, 20, "War zone");
        this.wildernessButton = new GuiButton(3, field_146294_l / 2 + 55, field_146295_m / 2 + 15, 65, 20, "Wilderness");
        this.baseBedButton = new GuiButton(3, field_146294_l / 2 + 55, field_146295_m / 2 + 40, 65, 20, "Base bed");
        this.spawnButton = new GuiButton(4, field_146294_l / 2 + 65, field_146295_m / 2 + 74, 50, 20, "> Spawn");
        this.closeButton = new GuiButton(5, field_146294_l / 2 + 128, field_146295_m / 2 - 94, 20, 20, "X");
        this.helpButton = new GuiButton(5, field_146294_l - 22, 2, 20, 20, "?");
        // The help button is enabled only while the zone descriptions are hidden and no welcome
        // page is showing.
        this.helpButton.field_146124_l = !helpShown && welcomeStage == 0;

        // Maps the static index back to one of the button objects just created, because the
        // previous instance's buttons are not reused.
        switch (SpawnSelectScreen.selectedSpawn) {
            case 0:
                this.selectedButton = this.safezoneButton;
                break;
            case 1:
                this.selectedButton = this.pvpButton;
                break;
            case 2:
                this.selectedButton = this.warButton;
                break;
            case 3:
                this.selectedButton = this.wildernessButton;
                break;
            case 4:
                this.selectedButton = this.baseBedButton;
                break;
            default:
                break;
        }
        this.selectedButton.field_146124_l = false;
        // The spawn button is enabled for every zone except the base bed when no bed is available.
        this.spawnButton.field_146124_l = SpawnSelectScreen.selectedSpawn != 4 || SpawnSelectScreen.bedSpawnAvailable;
    }

    @Override
    public final void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        // The list is cleared on every frame and filled again only in picker mode, so the
        // countdown and the welcome pages draw no buttons.
        this.field_146292_n.clear();

        if (GuiStatus.combatTime > System.currentTimeMillis()) {
            //death screen
            this.func_73733_a(0, 0, field_146294_l, field_146295_m, 0x20900000, 0xA0803030);
            // The title is drawn at double scale, so its x is halved twice (width / 2 / 2) to land
            // at the screen centre after scaling. The push and pop keep the scale from reaching
            // later drawing.
            GlStateManager.func_179094_E();
            GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
            final String title = I18n.func_135052_a("deathScreen.title", new Object[0]);
            this.func_73732_a(this.field_146289_q, title, field_146294_l / 2 / 2, 30, 16777215);
            GlStateManager.func_179121_F();
            // For example, combatTime 3500 ms ahead gives 3.5, shown as "3.50".
            final double secondsLeft = ((double) GuiStatus.combatTime - System.currentTimeMillis()) / 1000D;
            final String respawnLabel = (this.spawnRequested ? "Spawning" : "Respawn available");
            String timeText = I18n.func_135052_a(respawnLabel + " in ", new Object[0]) + ": " + EnumChatFormatting.YELLOW + SpawnSelectScreen.timeFormat.format(secondsLeft);
            // secondsLeft is read after the branch test, so it can fall a few milliseconds below
            // zero. In that case plain "Spawning..." replaces the negative number.
            if (secondsLeft < 0) {
                timeText = I18n.func_135052_a("Spawning...", new Object[0]);
            }
            this.func_73732_a(this.field_146289_q, timeText, field_146294_l / 2, 100, 16777215);
            // Values over 1200 s ahead or more than 10 s overdue are treated as bogus. Setting
            // combatTime to now ends the countdown on the next frame.
            if (secondsLeft > 1200 || secondsLeft < -10) {
                GuiStatus.combatTime = System.currentTimeMillis();
            }
        } else {
            if (welcomeStage > 0) {
                final ResourceLocation welcomeTexture = new ResourceLocation("mcb", "gui/spawn_welcome.png");
                this.func_73733_a(0, 0, field_146294_l, field_146295_m, 0x60500000, 0xA0803030);
                final ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
                final int width = scaledresolution.func_78326_a();
                final int height = scaledresolution.func_78328_b();
                final FontRenderer fr = this.field_146297_k.field_71466_p;

                this.func_146276_q_();
                GL11.glEnable(GL11.GL_BLEND);
                this.field_146297_k.field_71446_o.func_110577_a(welcomeTexture);
                GL11.glColor4f(1F, 1F, 1F, 1F);
                // Centres a 400 by 250 panel. For example, a scaled width of 854 gives guiLeft 427
                // - 200 = 227.
                this.guiLeft = width / 2 - 200;
                this.guiTop = height / 2 - 125;
                // The v offset 250 * (welcomeStage - 1) gives 0, 250 or 500 for pages 1 to 3. The
                // texture height argument works out to 750, room for three pages.
                this.func_146110_a(this.guiLeft, this.guiTop, 0, 250 * (welcomeStage - 1), 400, 250, 400F, 450F * 500F / 300F);

            } else {
                this.func_73733_a(0, 0, field_146294_l, field_146295_m, 0x60500000, 0xA0803030);
                final ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
                final int width = scaledresolution.func_78326_a();
                final int height = scaledresolution.func_78328_b();
                final FontRenderer fr = this.field_146297_k.field_71466_p;

                this.func_146276_q_();
                GL11.glEnable(GL11.GL_BLEND);
                this.field_146297_k.field_71446_o.func_110577_a(SpawnSelectScreen.spawnTexture);
                GL11.glColor4f(1F, 1F, 1F, 1F);
                // Centres the 256 by 189 frame: half of 256 is 128, and 94 is half of 189 rounded
                // down.
                this.guiLeft = width / 2 - 128;
                this.guiTop = height / 2 - 94;
                // v 378 is the third frame (189 * 2) and serves as the base background. The zone
                // overlays below are drawn over it.
                this.func_146110_a(this.guiLeft, this.guiTop, 0, 378, 256, 189, 269F, 944F);

                this.func_73731_b(fr, "Select your", field_146294_l / 2 + 55, field_146295_m / 2 - 86, 16777215);
                this.func_73731_b(fr, "spawn point:", field_146294_l / 2 + 55, field_146295_m / 2 - 75, 16777215);
                // The cost comes from the static selectedSpawn rather than from selectedButton.
                // func_146284_a updates the two together.
                final int cost = getSpawnCost(selectedSpawn);
                if (cost > 0) {
                    this.func_73731_b(fr, "Cost: $" + cost, field_146294_l / 2 + 60, field_146295_m / 2 + 63, 0xFF0000);
                }

                GL11.glEnable(GL11.GL_BLEND);
                GL11.glColor4f(1F, 1F, 1F, 1F);
                this.field_146297_k.field_71446_o.func_110577_a(SpawnSelectScreen.spawnTexture);
                // The safezone gets only a 12 by 18 marker taken from u 256, v 376. Each other
                // zone redraws a full frame shifted one pixel up or down: v 0 for PVP, 567 for
                // war, 189 for wilderness and 756 for the bed.
                if (this.selectedButton == this.safezoneButton) {
                    this.func_146110_a(this.guiLeft + 60, this.guiTop + 95 - 21, 256, 376, 12, 18, 269F, 944F);
                    this.drawZoneInfo(0);
                } else if (this.selectedButton == this.pvpButton) {
                    this.func_146110_a(this.guiLeft, this.guiTop - 1, 0, 0, 256, 189, 269F, 944F);
                    this.drawZoneInfo(1);
                } else if (this.selectedButton == this.warButton) {
                    this.func_146110_a(this.guiLeft, this.guiTop + 1, 0, 189 * 3, 256, 189, 269F, 944F);
                    this.drawZoneInfo(2);
                } else if (this.selectedButton == this.wildernessButton) {
                    this.func_146110_a(this.guiLeft, this.guiTop - 1, 0, 189, 256, 189, 269F, 944F);
                    this.drawZoneInfo(3);
                } else if (this.selectedButton == this.baseBedButton) {
                    this.func_146110_a(this.guiLeft, this.guiTop - 1, 0, 189 * 4, 256, 189, 269F, 944F);
                    this.drawZoneInfo(4);
                }

                this.field_146292_n.add(this.safezoneButton);
                this.field_146292_n.add(this.pvpButton);
                this.field_146292_n.add(this.warButton);
                this.field_146292_n.add(this.wildernessButton);
                this.field_146292_n.add(this.baseBedButton);
                this.field_146292_n.add(this.spawnButton);
                this.field_146292_n.add(this.closeButton);
                this.field_146292_n.add(this.helpButton);
            }
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Safezone (0) and base bed (4) cost nothing, and so does every index once freeSpawn is set.
     * Otherwise PVP costs 20, war 120 and wilderness 100. The value is only drawn, and the sent
     * command carries no price.
     */
    private int getSpawnCost(final int index) {
        if (this.freeSpawn) {
            return 0;
        }
        switch (index) {
            case 1:
                return 20;
            case 2:
                return 120;
            case 3:
                return 100;
        }
        return 0;
    }

    /**
     * Prints the description for zone index 0 to 4 in that zone's colour. The text is split at
     * newlines and each line is drawn 10 pixels lower, starting 130 right of and 70 above the
     * centre. Both arrays follow the order of getButtonIndex.
     */
    private void drawZoneInfo(final int index) {
        if (!helpShown) {
            return;
        }
        final int[] colors = new int[]{0x37C60F, 0xF73904, 0xBA0000, 0xEDD821, 0xFFBF00};
        final String[] descriptions = new String[]{
                "Safe zone:\nHere you cannot be attacked by\nothers. Also you have access to\ncertain features like the shop, \ncrafting tools, a runway and a\nlot more. You can exit the safe \nzone by using the entrances of \nthe safe zone wall or by using\none of the teleport signs next\nto the main exit.\nYou will spawn without any\nitems in your inventory.",
                "PVP arena:\nThis place is extremely dangerous\nbut can be profitable. You will be \nable to loot the city protected by\nNPCs and there is only one way out.\nAlso expect other players trying to\ngain your stuff.\nYou will be able to spawn with\nbasic fighting equipment every\n5 minutes.",
                "War zone:\nThe area surrounding the safe zone\nis called the war zone. Here players\nare trying to death each other for\nitems and RP - so only go there\nif you are looking for trouble.\nYou will spawn with a gun and some\nbasic tools.",
                "Wilderness:\nThe further you walk away from the\nsafe zone the less players you will\nmeet and at some point you will be\nable to build. This are is called\nwilderness and is infinite.\n" +
                        "As you walk through the world you\nwill find roads and buildings that\nare generated by the server.\n" +
                        "Those towns, cities or military\ncompounds contain valuable loot -\n" +
                        "if other players haven't been there\nbefore you. But watch out: Buildings\n" +
                        "and roads are protected by evil\nsurvivor bots called NPCs. With\n" +
                        "their guns they are an interesting\ntarget in terms of loot but also a\n" +
                        "very serious danger.\nNever underestimate them!\n" +
                        "You will spawn with basic farming\ntools and a small gun.",
                "Base Bed spawn:\n" +
                        "If you have a faction base\n" +
                        "you can add a respawn\n" +
                        "point there by placing\n" +
                        "a bed on your territory\n" +
                        "and right-clicking it.\n" +
                        "Other players can destroy\n" +
                        "this bed to remove your\n" +
                        "spawn point.\n"};

        int lineNumber = 0;
        for (final String line : descriptions[index].split("\n")) {
            this.func_73731_b(this.field_146297_k.field_71466_p, line, field_146294_l / 2 + 85 + 45, field_146295_m / 2 - 70 + lineNumber * 10, colors[index]);
            ++lineNumber;
        }
    }

    @Override
    protected final void func_146284_a(final GuiButton button) {
        // Sends the selected zone as a chat command and disables the spawn button so this screen
        // cannot send it twice. spawnRequested changes the countdown label.
        if (button == this.spawnButton) {
            this.field_146297_k.field_71439_g.func_71165_d("/spawn " + getButtonIndex(this.selectedButton));
            this.spawnButton.field_146124_l = false;
            this.spawnRequested = true;
        } else if (button == this.closeButton) {
            // Replaces this screen with a yes/no dialog, and its answer comes back through
            // func_73878_a with id 0.
            final GuiYesNo confirmQuit = new GuiYesNo(this, I18n.func_135052_a("deathScreen.quit.confirm", new Object[0]), "", I18n.func_135052_a("deathScreen.titleScreen", new Object[0]), I18n.func_135052_a("deathScreen.respawn", new Object[0]), 0);
            this.field_146297_k.func_147108_a(confirmQuit);
            confirmQuit.func_146350_a(20);
        } else if (button == this.helpButton) {
            // Help works once per session of the screen. The button turns off, and the
            // descriptions stay until func_146281_b clears helpShown.
            this.helpButton.field_146124_l = false;
            SpawnSelectScreen.helpShown = true;
        } else {
            // Any other button is a zone button. The previous choice is re-enabled and the new one
            // disabled, so only one zone button is inactive at a time.
            this.selectedButton.field_146124_l = true;
            this.selectedButton = button;
            this.selectedButton.field_146124_l = false;
            this.spawnButton.field_146124_l = true;
            SpawnSelectScreen.selectedSpawn = getButtonIndex(button);
            this.spawnButton.field_146124_l = SpawnSelectScreen.bedSpawnAvailable || SpawnSelectScreen.selectedSpawn != 4;
        }
    }

    /**
     * Maps a zone button by identity to 0 through 4. Any other button, including spawn, close and
     * help, falls back to 0, the safezone.
     */
    private int getButtonIndex(final GuiButton button) {
        if (button == this.safezoneButton) {
            return 0;
        }
        if (button == this.pvpButton) {
            return 1;
        }
        if (button == this.warButton) {
            return 2;
        }
        if (button == this.wildernessButton) {
            return 3;
        }
        if (button == this.baseBedButton) {
            return 4;
        }
        return 0;
    }

    @Override
    public final void func_73878_a(final boolean result, final int id) {
        // true calls func_72882_A on field_71441_e and func_71403_a(null), then opens GuiMainMenu.
        // false asks for the safezone spawn, index 0, which getSpawnCost prices at 0.
        if (result) {
            this.field_146297_k.field_71441_e.func_72882_A();
            this.field_146297_k.func_71403_a(null);
            this.field_146297_k.func_147108_a(new GuiMainMenu());
        } else {
            this.field_146297_k.field_71439_g.func_71165_d("/spawn 0");
            this.spawnRequested = true;
        }
    }

    @Override
    public final boolean func_73868_f() {
        return false;
    }

    @Override
    protected final void func_73869_a(final char typedChar, final int keyCode) {
        // Enter or Space works like the spawn button, but only while it is enabled and once
        // combatTime has passed. super is not called, so other keys get no default handling here.
        if ((keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_SPACE) && this.spawnButton.field_146124_l && (GuiStatus.combatTime < System.currentTimeMillis())) {
            this.field_146297_k.field_71439_g.func_71165_d("/spawn " + getButtonIndex(this.selectedButton));
            this.spawnButton.field_146124_l = false;
            this.spawnRequested = true;
        }
    }

    @Override
    public final void func_146281_b() {
        //hide the zone descriptions again next time
        SpawnSelectScreen.helpShown = false;
        super.func_146281_b();
    }

    @Override
    protected final void func_73864_a(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // On page 3, two rectangles measured from guiLeft and guiTop each open a link and consume
        // the click. For example, with guiLeft 227 a click at x 450 gives relX 223, which lies
        // inside 216 to 271.
        if (welcomeStage > 0) {
            if (welcomeStage == 3) {
                int relX = mouseX - this.guiLeft;
                int relY = mouseY - this.guiTop;
                if (relX >= 214 + 2 && relX <= 269 + 2 && relY >= 163 + 1 && relY <= 178 + 1) {
                    MCBreakdownClient.openLink("https://www.survival-server.example/guide");
                    return;
                } else if (relX >= 31 && relX <= 117 && relY >= 217 && relY <= 232) {
                    MCBreakdownClient.openLink("https://www.survival-server.example/shop");
                    return;
                }
            }
            // Only the middle third of the height counts. The left third goes back a page but
            // never below 1, the right third goes forward, and the middle column does nothing.
            if (mouseY > field_146295_m / 3 && mouseY < 2 * field_146295_m / 3) {
                if (mouseX < field_146294_l / 3) {
                    welcomeStage = Math.max(1, welcomeStage - 1);
                } else if (mouseX > 2 * field_146294_l / 3) {
                    // Passing page 3 ends the welcome. welcomeStage 0 brings back the picker,
                    // freeSpawn makes the drawn costs 0, and helpShown shows the zone
                    // descriptions.
                    if (welcomeStage >= 3) {
                        welcomeStage = 0;
                        freeSpawn = true;
                        helpShown = true;
                    } else {
                        welcomeStage++;
                    }
                }
            }
        }
        // Reached for every click that a link did not consume, on the welcome pages as well as in
        // the picker.
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }
}

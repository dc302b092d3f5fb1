/*
 * Draws a minimap HUD for game-info packets with ids 1 to 9: a 100-pixel map square at (2,2), the
 * current and upcoming zone outlines, a player marker with a heading dot, a countdown and the
 * alive count. The constructor copies zone geometry and player counts from the packet. draw reads
 * them each frame and passes map coordinates, shifted by 2 pixels, to drawOutline and drawPos.
 */
package com.dalbenia.client.gui;

import com.dalbenia.network.PacketGameInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;

public class GuiGamemodeScreenBR extends GuiGamemodeScreen {
    public int remainingTicks;
    /**
     * Already in map pixels; only x and z are used, as map x and y.
     */
    public BlockPos playerPos;
    /**
     * Top-left corner of the current zone on the map (x and z); length is its side.
     */
    public Vec3 pos;
    public double length;

    /**
     * Upcoming zone, drawn only when lengthNext is positive.
     */
    public Vec3 posNext;
    public double lengthNext;

    public GuiGamemodeScreenBR(PacketGameInfo message) {
        super(message);
        if (id >= 1 && id < 10) {
            this.remainingTicks = message.remainingTicks;
            this.playerPos = message.playerPos;
            this.pos = message.pos;
            this.length = message.length;
            this.posNext = message.posNext;
            this.lengthNext = message.lengthNext;
            this.players = message.players;
            this.maxPlayers = message.maxPlayers;
            this.showTags = message.showTags;
        }
    }

    @Override
    public void draw(GuiStatus guiStatus, int width, int height) {
        super.draw(guiStatus, width, height);
        if (id >= 1 && id < 10) {
            try {
                // Only id 1 has a map texture; any other id jumps to the catch and gets a
                // translucent dark square of the same 100x100 size.
                if (id != 1)
                    throw new Exception();
                // map texture; other ids fall back to a plain dark square
                ResourceLocation texture = new ResourceLocation("mcb", "gui/games_" + id + ".png");
                Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
                GuiStatus.func_146110_a(2, 2, 0, 0, 100, 100, 100, 100);
            } catch (final Exception e) {
                GuiStatus.func_73734_a(2, 2, 102, 102, 0x7B000000);
            }

            // Each outline is drawn twice so its translucent color stacks into a stronger one.
            this.drawOutline(guiStatus, 2 + (int) pos.field_72450_a, 2 + (int) pos.field_72449_c,
                    2 + (int) (pos.field_72450_a + length), 2 + (int) (pos.field_72449_c + length), 0x7B8C0000);
            this.drawOutline(guiStatus, 2 + (int) pos.field_72450_a, 2 + (int) pos.field_72449_c,
                    2 + (int) (pos.field_72450_a + length), 2 + (int) (pos.field_72449_c + length), 0x7B8C0000);
            if (this.lengthNext > 0) {
                this.drawOutline(guiStatus, 2 + (int) posNext.field_72450_a, 2 + (int) posNext.field_72449_c,
                        2 + (int) (posNext.field_72450_a + lengthNext), 2 + (int) (posNext.field_72449_c + lengthNext),
                        0x7B0FFFFF);
                this.drawOutline(guiStatus, 2 + (int) posNext.field_72450_a, 2 + (int) posNext.field_72449_c,
                        2 + (int) (posNext.field_72450_a + lengthNext), 2 + (int) (posNext.field_72449_c + lengthNext),
                        0x7B0FFFFF);
            }
            // draws player position as marker
            this.drawPos(guiStatus);
            // timer
            int m = this.remainingTicks / 20 / 60;
            String min = m > 9 ? "" + m : "0" + m;
            int s = this.remainingTicks / 20 % 60;
            String sec = s > 9 ? "" + s : "0" + s;
            String text = min + ":" + sec;
            // White above 10 seconds, yellow above 0, red at 0.
            guiStatus.func_73731_b(Minecraft.func_71410_x().field_71466_p, text, 5, 110,
                    this.remainingTicks / 20 > 10 ? 0xFFFFFF
                            : (this.remainingTicks / 20 > 0 ? 0xe5ed5a : 0xff3321));
            String ps = this.players + "/" + this.maxPlayers + " ALIVE";
            guiStatus.func_73731_b(Minecraft.func_71410_x().field_71466_p, ps,
                    width - Minecraft.func_71410_x().field_71466_p.func_78256_a(ps) - 2, 40, 0xe07b00);

        }
    }

    private void drawPos(GuiStatus guiStatus) {
        // Yaw is rounded to the nearest quarter turn and masked to 0..3, which also handles
        // negative yaw: 90 gives 1.5, floor 1, a dot 2 pixels left; -90 gives floor -1, masked 3,
        // a dot 2 pixels right.
        int dir = MathHelper.func_76128_c((double) ((Minecraft.func_71410_x().field_71439_g.field_70177_z * 4.0F)
                / 360) + 0.5D) & 3;
        int x = 2 + this.playerPos.func_177958_n();
        int y = 2 + this.playerPos.func_177952_p();
        switch (dir) {
            case 0:
                y += 2;
                break;
            case 1:
                x -= 2;
                break;
            case 2:
                y -= 2;
                break;
            case 3:
                x += 2;
                break;
        }
        // The 3x3 marker spans one pixel before to two after the position and is drawn three times
        // to stack its translucent color, as is the heading dot below.
        GuiStatus.func_73734_a(2 + this.playerPos.func_177958_n() - 1, 2 + this.playerPos.func_177952_p() - 1,
                2 + this.playerPos.func_177958_n() + 2, 2 + this.playerPos.func_177952_p() + 2, 0x7BFF9900);
        GuiStatus.func_73734_a(2 + this.playerPos.func_177958_n() - 1, 2 + this.playerPos.func_177952_p() - 1,
                2 + this.playerPos.func_177958_n() + 2, 2 + this.playerPos.func_177952_p() + 2, 0x7BFF9900);
        GuiStatus.func_73734_a(2 + this.playerPos.func_177958_n() - 1, 2 + this.playerPos.func_177952_p() - 1,
                2 + this.playerPos.func_177958_n() + 2, 2 + this.playerPos.func_177952_p() + 2, 0x7BFF9900);
        GuiStatus.func_73734_a(x, y, x + 1, y + 1, 0x7BFF9900);
        GuiStatus.func_73734_a(x, y, x + 1, y + 1, 0x7BFF9900);
        GuiStatus.func_73734_a(x, y, x + 1, y + 1, 0x7BFF9900);
    }

    /**
     * Frames the box with a 2-pixel stroke after shifting it one pixel right and down, as four
     * rectangles: top, left, right and bottom edges.
     */
    private void drawOutline(GuiStatus guiStatus, int x, int z, int right, int bottom, int color) {
        final int WD = 2;
        x += 1;
        z += 1;
        GuiStatus.func_73734_a(x + WD, z, right - WD, z + WD, color);
        GuiStatus.func_73734_a(x, z, x + WD, bottom - WD, color);
        GuiStatus.func_73734_a(right, z, right - WD, bottom, color);
        GuiStatus.func_73734_a(x, bottom, right - WD, bottom - WD, color);
    }
}

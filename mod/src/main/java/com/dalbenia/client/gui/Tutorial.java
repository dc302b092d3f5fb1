/*
 * Runs a timed, scripted tour on the client. It is built from chapters, each with a duration, a
 * screen behaviour and lines of text, and tick() steps through them while a dedicated camera
 * entity follows each chapter's path. The constructor builds the chapters and spawns the camera at
 * the player's eye position, and start() publishes the instance through the static field.
 * nextChapter() hands the view to the camera and moves on, and exit() removes the camera, gives
 * the view back to the player and clears the static field. Durations are counted in calls to
 * tick(), so it must run once per game tick.
 */
package com.dalbenia.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * The chapter array is static, but its screens are inner-class objects bound to the instance that
 * built them, so each new Tutorial replaces the chapters for every reader.
 */
public class Tutorial {
    static TutorialChapter[] chapters;
    public static Tutorial tutorial;
    Entity camera;
    // camera positions below are relative to this offset
    BlockPos spawnOffset = new BlockPos(65, -6, -881);

    public Tutorial() {
        // Chapter durations are given in seconds. The first and last chapters set blendIn and
        // blendOut explicitly, and all the others keep 80 and 40.
        chapters = new TutorialChapter[]{
                new TutorialChapter(5, new TutorialChapterScreenImg(null), 0, 100, new TutorialText[]{new TutorialText("WELCOME TO MINECRAFT BREAKDOWN!", 0, 0, 0xff0000)}),
                new TutorialChapter(15, new TutorialChapterScreenCamera(136, 84, 132, 154, -12, 112, 81, 131, -148, -3), new TutorialText[]{new TutorialText("This is the spawn safezone:", 0, 0, 0x3489f7), new TutorialText("Here you can find the shop, interact with other players or fight in the warzone.", 0, 20, 0xf9a72c), new TutorialText("But watch out: As soon as you leave the safezone you can be killed!", 0, 35, 0xff4444)}),
                new TutorialChapter(15, new TutorialChapterScreenCamera(127, 80, 115, -169, 3, 132, 81, 119, -107, 9), new TutorialText[]{new TutorialText("This is the shop:", 0, 0, 0x3489f7), new TutorialText("You can buy guns, vehicles, materials, blocks and more at different traders.", 0, 20, 0xf9a72c), new TutorialText("You can sell items to make money and respect points which unlock new things!", 0, 30, 0xf9a72c)}),
                new TutorialChapter(12, new TutorialChapterScreenCamera(143, 81, 130, 90, 14, 115, 99, 130, 90, 30), new TutorialText[]{new TutorialText("You can buy planes at the vehicle trader", 0, 0, 0xbb00), new TutorialText("and take off from the runway.", 0, 10, 0xbb00), new TutorialText("But watch out! You can be shot down as soon as you leave the safezone!", 0, 30, 0xff0000)}),
                new TutorialChapter(18, new TutorialChapterScreenCamera(141, 80, 122, 118, 5, 140, 80, 115, 45, 4), new TutorialText[]{new TutorialText("You can also leave the safezone by using these signs:", 0, 0, 0x3489f7), new TutorialText("The WILDERNESS sign teleports you somewhere far from spawn.", 0, 20, 0xf9a72c), new TutorialText("Join the PVP ARENA to loot, fight NPCs and extract with profit.", 0, 30, 0xf9a72c), new TutorialText("Click the PARADROP sign to spawn close to the safezone for PVP.", 0, 40, 0xf9a72c)}),
                new TutorialChapter(14, new TutorialChapterScreenImg("img/city.png", 0, 0, 40, 40), new TutorialText[]{new TutorialText("You can find these cities generated across the map.", 0, 0, 0x3489f7), new TutorialText("They have lootable chests and valuable materials.", 0, 10, 0x3489f7), new TutorialText("But watch out: Hostile NPCs are protecting them!", 0, 30, 0xff0000)}),
                new TutorialChapter(16, new TutorialChapterScreenImg("img/base.png", 0, 0, 80, 0), new TutorialText[]{new TutorialText("You can build your base up to " + GuiStatus.baseRadius + " blocks from spawn", 0, 0, 0x3489f7), new TutorialText("and lock, chests, safes, doors and setup respawn beds there.", 0, 10, 0x3489f7), new TutorialText("Fortify your base with special blocks that protect you from raiding.", 0, 30, 0xf9a72c), new TutorialText("Create a faction and check out the Base-Utilities trader to get started!", 0, 43, 0xf9a72c)}),
                new TutorialChapter(14, new TutorialChapterScreenImg("img/city2.png", 0, 0, 0, 40), new TutorialText[]{new TutorialText("Join our discord server for support,", 0, 0, 0xf9a72c), new TutorialText("visit our YouTube channel for entertainment", 0, 10, 0xf9a72c), new TutorialText("and use our online shop for cheap extra rewards!", 0, 20, 0xf9a72c), new TutorialText("You can find the links on signs at spawn!", 0, 50, 0x5ff531)}),
                new TutorialChapter(14, new TutorialChapterScreenCamera(80, 74, 160, -147, -23, 163, 97, 112, 90, 14), new TutorialText[]{new TutorialText("Make money and respect points by fighting NPCs, looting cities and killing players", 0, 0, 0xff00), new TutorialText("and earn more by building factories and raiding bases!", 0, 10, 0xff00), new TutorialText("Now climb the ladder of success!", 0, 30, 0xff8800), new TutorialText("The possibilities are endless!", 0, 50, 0xfa2dc0)}),
                new TutorialChapter(7, new TutorialChapterScreenCamera(114, 80, 116, -161, -9, 118, 80, 116, 168, -10), new TutorialText[]{new TutorialText("Also check out the minigames by clicking these screens", 0, 0, 0xf9a72c), new TutorialText("and play awesome games like BATTLEFIELD or BATTLE ROYALE!", 0, 20, 0xf9a72c)}),
                new TutorialChapter(2, new TutorialChapterScreenImg(null), 30, 0, new TutorialText[]{new TutorialText("Have fun playing!", 0, 0, 0xff0000)})
        };
        // The camera starts at the player's position raised by eye height, with the player's yaw
        // and pitch, and is added to the world so it can later become the view entity.
        camera = new EntityTutorialCamera(Minecraft.func_71410_x().field_71441_e);
        EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
        camera.func_70080_a(p.field_70165_t, p.field_70163_u + (double) p.func_70047_e(), p.field_70161_v, p.field_70177_z, p.field_70125_A);
        Minecraft.func_71410_x().field_71441_e.func_72838_d(camera);
    }

    /**
     * ticker counts ticks spent in the current chapter, and chapter indexes chapters. Both start
     * at zero, and the view stays on the player until the first chapter change.
     */
    int ticker = 0;
    int chapter = 0;

    public static void start() {
        tutorial = new Tutorial();
    }

    public void tick() {
        ticker++;
        TutorialChapter current = chapters[chapter];
        if (ticker >= current.duration) {
            nextChapter();
            current = chapters[chapter];
        }
        // part is the elapsed fraction of the chapter, e.g. 150 of 300 ticks gives 0.5. Because a
        // chapter change resets ticker to 0 just above, the new screen starts at 0.0.
        float part = (float) ticker / (float) current.duration;
        current.screen.tick(part);
    }

    /**
     * Puts the camera back at the player's eyes before each switch, so image screens, which never
     * move it, show the view from there. On the last chapter it exits instead of stepping past the
     * array end, leaving chapter and ticker unchanged.
     */
    private void nextChapter() {
        EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
        camera.func_70080_a(p.field_70165_t, p.field_70163_u + (double) p.func_70047_e(), p.field_70161_v, p.field_70177_z, p.field_70125_A);
        Minecraft.func_71410_x().func_175607_a(camera);
        if (chapter + 1 == chapters.length) {
            exit();
            return;
        }
        chapter++;
        ticker = 0;
    }

    /**
     * Marks the camera dead, sets the third-person view setting to 0 and makes the player the view
     * entity again. Because the static field is cleared, start() is needed to run the tour again.
     */
    public void exit() {
        camera.func_70106_y();
        Minecraft.func_71410_x().field_71474_y.field_74320_O = 0;
        Minecraft.func_71410_x().func_175607_a(Minecraft.func_71410_x().field_71439_g);
        tutorial = null;
    }

    public TutorialChapter getCurrent() {
        return chapters[chapter];
    }

    /**
     * Skips are ignored during the first 10 ticks of a chapter, so two skips need at least 11
     * ticks between them. Skipping the last chapter ends the tutorial.
     */
    public void skip() {
        if (ticker > 10) {
            nextChapter();
        }
    }

    /**
     * part runs from 0.0 to below 1.0, and reaches 1.0 only on the tick the last chapter ends.
     */
    interface ITutorialChapterScreen {
        void tick(float part);
    }

    /**
     * Screen that leaves the camera wherever nextChapter put it, since its tick does nothing. The
     * resource location uses the "mcb" domain and is null for a null path. The one-argument
     * constructor leaves all four coordinates at 0.
     */
    class TutorialChapterScreenImg implements ITutorialChapterScreen {

        ResourceLocation resourceLocation;
        int x0, y0, x1, y1;

        public TutorialChapterScreenImg(String path, int x0, int y0, int x1, int y1) {
            this.resourceLocation = path == null ? null : new ResourceLocation("mcb", path);
            this.x0 = x0;
            this.y0 = y0;
            this.x1 = x1;
            this.y1 = y1;
        }

        public TutorialChapterScreenImg(String path) {
            this.resourceLocation = path == null ? null : new ResourceLocation("mcb", path);
        }

        @Override
        public void tick(float part) {

        }
    }

    /**
     * Screen that glides the camera between two poses given relative to spawnOffset. It reads the
     * enclosing instance's spawnOffset and camera.
     */
    class TutorialChapterScreenCamera implements ITutorialChapterScreen {

        float x1, y1, z1, pitch1, yaw1;
        float x2, y2, z2, pitch2, yaw2;

        /**
         * Each y gets 1 added and each negative yaw gets 360 added. For example, the spawn
         * chapter's (136, 84, 132, yaw 154) and (112, 81, 131, yaw -148) become (201, 79, -749,
         * 154) and (177, 76, -750, 212), so the yaw interpolates over 58 degrees rather than 302.
         */
        public TutorialChapterScreenCamera(float x1, float y1, float z1, float yaw1, float pitch1, float x2, float y2, float z2, float yaw2, float pitch2) {
            this.x1 = x1 + (float) spawnOffset.func_177958_n();
            this.y1 = y1 + 1 + (float) spawnOffset.func_177956_o();
            this.z1 = z1 + (float) spawnOffset.func_177952_p();
            this.pitch1 = pitch1;
            this.yaw1 = yaw1 < 0 ? yaw1 + 360 : yaw1;
            this.x2 = x2 + (float) spawnOffset.func_177958_n();
            this.y2 = y2 + 1 + (float) spawnOffset.func_177956_o();
            this.z2 = z2 + (float) spawnOffset.func_177952_p();
            this.pitch2 = pitch2;
            this.yaw2 = yaw2 < 0 ? yaw2 + 360 : yaw2;
        }

        // linear interpolation of the camera from the start to the end position
        @Override
        public void tick(float part) {
            float x3 = x1 + part * (x2 - x1);
            // Half a block is added on top of the constructor's +1. At part 0.5 the spawn chapter
            // camera sits at x 189, y 78, z -749.5, yaw 183.
            float y3 = y1 + part * (y2 - y1) + 0.5f;
            float z3 = z1 + part * (z2 - z1);
            float yaw3 = yaw1 + part * (yaw2 - yaw1);
            float pitch3 = pitch1 + part * (pitch2 - pitch1);
            camera.func_70080_a(x3, y3, z3, yaw3, pitch3);
        }
    }

    /**
     * duration is stored in ticks at 20 per given second, so 15 becomes 300. blendIn and blendOut
     * stay 80 and 40 unless the five-argument constructor sets them.
     */
    class TutorialChapter {
        int duration;
        ITutorialChapterScreen screen;
        TutorialText[] texts;
        public float blendIn = 80, blendOut = 40;

        public TutorialChapter(int duration, ITutorialChapterScreen screen, float blendIn, float blendOut, TutorialText... texts) {
            this.duration = duration * 20;
            this.screen = screen;
            this.texts = texts;
            this.blendIn = blendIn;
            this.blendOut = blendOut;
        }

        public TutorialChapter(int duration, ITutorialChapterScreen screen, TutorialText... texts) {
            this.duration = duration * 20;
            this.screen = screen;
            this.texts = texts;
        }
    }

    /**
     * scale stays 1.0 unless the five-argument constructor supplies one.
     */
    class TutorialText {
        String text;
        int x, y, col;
        float scale = 1.0f;

        public TutorialText(String text, int x, int y, int col) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.col = col;
        }

        public TutorialText(String text, int x, int y, int col, float scale) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.col = col;
            this.scale = scale;
        }
    }

    /**
     * Zero-size entity that holds no equipment: every equipment getter returns null and the setter
     * ignores the stack.
     */
    static class EntityTutorialCamera extends EntityLivingBase {

        public EntityTutorialCamera(World worldIn) {
            super(worldIn);
            this.func_70105_a(0, 0);
        }

        @Override
        public ItemStack func_70694_bm() {
            return null;
        }

        @Override
        public ItemStack func_71124_b(int slot) {
            return null;
        }

        @Override
        public void func_70062_b(int slot, ItemStack stack) {

        }

        @Override
        public ItemStack func_82169_q(int slotIn) {
            return null;
        }

        @Override
        public ItemStack[] func_70035_c() {
            return null;
        }
    }
}
